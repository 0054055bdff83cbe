// Stand-in for Realm's RealmModel (in-memory Realm replacement): marks a class whose objects a Realm stores.
package io.realm;

public interface RealmModel {
}
