/*
 * Keeps one draft-post image in Realm, with position held as text rather than the int used by
 * PostImageBean. Every public getter and setter goes through its realmGet$ or realmSet$ method, so
 * a Realm proxy subclass that overrides those methods routes reads and writes to the stored record
 * instead of the plain fields.
 */
package di.com.myapplication.mode.bean;

import io.realm.PostPositionInfoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * A picture of a post draft stored in Realm: its image path and its position in the text.
 */
public class PostPositionInfo extends RealmObject implements Serializable, PostPositionInfoRealmProxyInterface {
    private String position;//图片在正文中的位置
    private String imageUrl;//本地图片路径

    public PostPositionInfo() {
        // Only a Realm proxy instance gets its object context injected here, before any accessor
        // runs; a plain unmanaged instance skips this and keeps its values in its own fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getPosition() {
        return realmGet$position();
    }

    public void setPosition(String position) {
        realmSet$position(position);
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public void setImageUrl(String imageUrl) {
        realmSet$imageUrl(imageUrl);
    }

    @Override
    public String realmGet$position() {
        return position;
    }

    @Override
    public void realmSet$position(String position) {
        this.position = position;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
