/*
 * Declares getter and setter pairs for string title, content and id, plus a list of position
 * entries.
 */
package io.realm;

import di.com.myapplication.mode.bean.PostPositionInfo;

public interface PostSaveInfoBeanRealmProxyInterface {
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    /**
     * A RealmList of PostPositionInfo objects, each holding a position and image URL.
     */
    public RealmList<PostPositionInfo> realmGet$postPositionInfos();
    public void realmSet$postPositionInfos(RealmList<PostPositionInfo> value);
    public String realmGet$id();
    public void realmSet$id(String value);
}
