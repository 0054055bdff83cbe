// Stand-in for Realm's proxy interface (in-memory Realm replacement): no proxies are generated, so nothing implements it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
