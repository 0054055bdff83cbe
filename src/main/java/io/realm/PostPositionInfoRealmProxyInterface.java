/*
 * Declares getter and setter pairs for a position string and an image URL.
 */
package io.realm;

public interface PostPositionInfoRealmProxyInterface {
    public String realmGet$position();
    public void realmSet$position(String value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
}
