// Stand-in for Realm's RealmQuery (in-memory Realm replacement): filters the stored objects of one class by field values.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final List<E> rows;

    @SuppressWarnings("unchecked")
    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        // A copy taken at where(): later writes never show in this query or its results, unlike
        // Realm's live results.
        rows = new ArrayList<E>((List<E>) realm.table(clazz));
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        for (Iterator<E> it = rows.iterator(); it.hasNext(); ) {
            Object v = Realm.read(it.next(), fieldName);
            if (value == null ? v != null : !value.equals(v)) {
                it.remove();
            }
        }
        return this;
    }

    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<E>(realm, rows);
    }

    public RealmResults<E> findAllSorted(final String fieldName, Sort sortOrder) {
        Collections.sort(rows, new Comparator<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(E a, E b) {
                Comparable<Object> x = (Comparable<Object>) Realm.read(a, fieldName);
                Object y = Realm.read(b, fieldName);
                return x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
            }
        });
        if (sortOrder == Sort.DESCENDING) {
            Collections.reverse(rows);
        }
        return findAll();
    }
}
