// Stand-in for Realm's RealmResults (in-memory Realm replacement): the stored objects a query found, in order.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends ArrayList<E> {
    private final transient Realm realm;

    RealmResults(Realm realm, List<E> rows) {
        super(rows);
        this.realm = realm;
    }

    public boolean deleteAllFromRealm() {
        for (E row : this) {
            realm.remove(row);
        }
        boolean deleted = !isEmpty();
        clear();
        return deleted;
    }
}
