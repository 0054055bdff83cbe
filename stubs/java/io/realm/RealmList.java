// Stand-in for Realm's RealmList (in-memory Realm replacement): a plain list; the Realm copies its elements when it stores the owner.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
