/*
 * Stores a draft post as a Realm object keyed by id, with a title, body text and a list of
 * position entries. Every public getter and setter calls the matching realmGet$ or realmSet$
 * method. On a plain instance that method touches the field, and a Realm proxy subclass overrides
 * it to reach the stored row. The class is also Serializable.
 */
package di.com.myapplication.mode.bean;

import io.realm.PostSaveInfoBeanRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class PostSaveInfoBean extends RealmObject implements Serializable, PostSaveInfoBeanRealmProxyInterface {
    /**
     * As a Realm primary key, id allows at most one stored draft per value in a Realm.
     */
    @PrimaryKey
    private String id;//话题，申请话题，创立话题 选择的id
    private String title;//标题
    private String content;//帖子内容
    /**
     * This list is public, so code that reads the field directly skips the realmGet$ route that
     * the getter takes.
     */
    public RealmList<PostPositionInfo> postPositionInfos;
    /**
     * Realm needs a public no-argument constructor. A proxy instance injects its object context
     * here before any accessor runs.
     */
    public PostSaveInfoBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public RealmList<PostPositionInfo> getPostPositionInfos() {
        return realmGet$postPositionInfos();
    }

    public void setPostPositionInfos(RealmList<PostPositionInfo> postPositionInfos) {
        realmSet$postPositionInfos(postPositionInfos);
    }

    @Override
    public String toString() {
        return "PostSaveInfoBean{" +
                "id='" + realmGet$id() + '\'' +
                ", title='" + realmGet$title() + '\'' +
                ", content='" + realmGet$content() + '\'' +
                ", postPositionInfos=" + realmGet$postPositionInfos() +
                '}';
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public RealmList realmGet$postPositionInfos() {
        return postPositionInfos;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$postPositionInfos(RealmList postPositionInfos) {
        this.postPositionInfos = postPositionInfos;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
