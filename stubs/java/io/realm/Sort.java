// Stand-in for Realm's Sort (in-memory Realm replacement): the order findAllSorted returns.
package io.realm;

public enum Sort {
    /**
     * Realm's Sort also has ASCENDING.
     */
    DESCENDING
}
