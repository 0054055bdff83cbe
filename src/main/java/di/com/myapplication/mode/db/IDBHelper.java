/*
 * Declares storage operations for Realm model objects keyed by an id string: insert or replace,
 * delete, update, single and list lookups, existence checks and closing the Realm.
 */
package di.com.myapplication.mode.db;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;

import java.util.List;

public interface IDBHelper<T extends RealmModel> {
     Realm getRealm();

    void insert(T realmModel);

    void delete(RealmObject realmModel, String id);

    void deleteAll();

    void deleteAllFromRealm(Class<T> clazz);

    void update(T realmModel, String id);

    RealmModel query(T realmModel, String id);

    List<T> queryAll(T realmModel);

    List<T> queryAll2(T realmModel);

    void closeRealm();

    boolean isExist(T realmModel, String id);


}
