/*
 * Implements the storage contract on one Realm file named by DB_NAME, reached through a lazily
 * created shared instance. Every operation goes through getRealm, which reopens the file whenever
 * the held Realm is null or closed, so calls can continue after closeRealm. Writes sit between
 * begin and commit transactions, and lookups match a field called id. Single-object lookups return
 * objects still managed by the Realm, while list queries return detached copies.
 */
package di.com.myapplication.mode.db;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class RealmHelper<T extends RealmModel> implements IDBHelper{


    private static final String DB_NAME = "zyyl.realm";

    private Realm mRealm;



    /**
     * Double-checked locking: volatile makes the fully built instance visible to other threads
     * before the null check lets them skip the lock.
     */
    private static volatile RealmHelper instance;

    public static RealmHelper getInstance() {
        if (instance == null) {
            synchronized (RealmHelper.class) {
                if (instance == null) {
                    instance = new RealmHelper();
                }
            }
        }
        return instance;
    }

    public RealmHelper() {
        // deleteRealmIfMigrationNeeded means a schema change wipes the stored data instead of
        // migrating it.
        mRealm = Realm.getInstance(new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .schemaVersion(0)
                .name(DB_NAME)
                .build());
    }


    @Override
    public Realm getRealm() {
        if (null == mRealm || mRealm.isClosed()) {
            mRealm = Realm.getInstance(new RealmConfiguration.Builder()
                    .deleteRealmIfMigrationNeeded()
                    .schemaVersion(0)
                    .name(DB_NAME)
                    .build());
        }


        return mRealm;
    }



    @Override
    public void insert(RealmModel realmModel) {
        getRealm().beginTransaction();
        // copyToRealmOrUpdate replaces an existing row with the same primary key rather than
        // adding a second one.
        getRealm().copyToRealmOrUpdate(realmModel);
        getRealm().commitTransaction();
    }



    @Override
    public void delete(RealmObject realmModel, String id) {
        // The lookup runs outside the transaction; a missing id returns before any transaction is
        // opened.
        RealmObject user = getRealm().where(realmModel.getClass()).equalTo("id", id).findFirst();
        if (user == null) {
            return;
        }
        getRealm().beginTransaction();
        user.deleteFromRealm();
        getRealm().commitTransaction();
    }


    @Override
    public void deleteAll() {
        getRealm().beginTransaction();

        getRealm().deleteAll();
        getRealm().commitTransaction();
    }

    @Override
    public void deleteAllFromRealm(Class clazz) {
        getRealm().beginTransaction();
        // getRealm on the line above has already reopened the Realm if needed, so mRealm is open
        // here.
        mRealm.where(clazz).findAll().deleteAllFromRealm();
        getRealm().commitTransaction();


    }

    @Override
    public void update(RealmModel realmModel, String id) {
        getRealm().beginTransaction();
        RealmModel model = mRealm.where(realmModel.getClass()).equalTo("id", id).findFirst();
        //todo 更新model 数据
        getRealm().commitTransaction();
    }


    @Override
    public RealmModel query(RealmModel realmModel, String id) {

        RealmModel realmModel1 = getRealm().where(realmModel.getClass()).equalTo("id", id).findFirst();
        return realmModel1;
    }


    @Override
    public List<T> queryAll(RealmModel realmModel) {
        RealmResults<T> results = (RealmResults<T>) getRealm().where(realmModel.getClass()).findAllSorted("id", Sort.DESCENDING);
        // copyFromRealm detaches the results, so the returned list stays usable after closeRealm,
        // but changes made to it are not saved.
        return getRealm().copyFromRealm(results);
    }


    @Override
    public List<T> queryAll2(RealmModel realmModel) {
        RealmResults<T> results = (RealmResults<T>) getRealm().where(realmModel.getClass()).findAll();
        return getRealm().copyFromRealm(results);

    }


    @Override
    public void closeRealm() {
        getRealm().close();
    }


    @Override
    public boolean isExist(RealmModel realmModel, String id) {
        RealmModel realmModel1 = query(realmModel, id);
        return realmModel1 != null;
    }


}
