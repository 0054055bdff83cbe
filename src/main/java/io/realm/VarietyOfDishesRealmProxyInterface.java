/*
 * Declares getter and setter pairs for two string fields, id and footName.
 */
package io.realm;

public interface VarietyOfDishesRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$footName();
    public void realmSet$footName(String value);
}
