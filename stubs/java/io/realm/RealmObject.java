// Stand-in for Realm's RealmObject (in-memory Realm replacement): a stored object knows its Realm so it can delete itself.
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient Realm realm;

    public final void deleteFromRealm() {
        realm.remove(this);
    }
}
