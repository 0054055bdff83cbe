/*
 * Declares getter and setter pairs for string id and name and an integer type.
 */
package io.realm;

public interface TestRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
