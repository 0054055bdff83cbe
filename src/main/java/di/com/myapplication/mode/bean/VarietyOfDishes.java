/*
 * Stores one dish name as a Realm object keyed by a string id, and is Serializable. Its accessors
 * go through realmGet$ and realmSet$, so a Realm proxy can serve the stored values.
 */
package di.com.myapplication.mode.bean;

import io.realm.RealmObject;
import io.realm.VarietyOfDishesRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/*菜肴多样花*/
public class VarietyOfDishes extends RealmObject implements Serializable, VarietyOfDishesRealmProxyInterface {
    @PrimaryKey
    private String id;//id
    private String footName;//名称

    public VarietyOfDishes() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Arguments come name first and id second, the reverse of field order. The object context is
     * injected before the values are set, so the realmSet$ calls that follow run with it in place.
     */
    public VarietyOfDishes(String footName,String id) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$footName(footName);
        realmSet$id(id);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getFootName() {
        return realmGet$footName();
    }

    public void setFootName(String footName) {
        realmSet$footName(footName);
    }

    /**
     * toString reads through realmGet$, so a managed proxy prints its stored values rather than
     * the raw fields.
     */
    @Override
    public String toString() {
        return "VarietyOfDishes{" +
                "footName='" + realmGet$footName() + '\'' +
                ", id='" + realmGet$id() + '\'' +
                '}';
    }

    @Override
    public String realmGet$footName() {
        return footName;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$footName(String footName) {
        this.footName = footName;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }
}
