// In-memory stand-in for Realm (io.realm): the served library's native core cannot load on a JVM, so each named
// store lives in this process as lists of objects per class; writes need a transaction, reads hand out the stored objects.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<String, Map<Class<?>, List<RealmModel>>> STORES = new HashMap<>();

    private final Map<Class<?>, List<RealmModel>> tables;
    private boolean closed;
    private boolean inTransaction;

    private Realm(Map<Class<?>, List<RealmModel>> tables) {
        this.tables = tables;
    }

    /** Nothing to load: the store lives in memory. */
    public static void init(android.content.Context context) {
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Map<Class<?>, List<RealmModel>> tables = STORES.get(configuration.name);
        if (tables == null) {
            tables = new HashMap<>();
            STORES.put(configuration.name, tables);
        }
        // Each call gives a new Realm over that name's shared tables; Realm caches instances per
        // thread.
        return new Realm(tables);
    }

    public static Realm getDefaultInstance() {
        return getInstance(new RealmConfiguration.Builder().build());
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        // Nothing checks this flag, whereas Realm throws IllegalStateException when a closed
        // instance is used.
        closed = true;
    }

    public void beginTransaction() {
        inTransaction = true;
    }

    public void commitTransaction() {
        // Writes are already applied; unlike Realm, nothing is checked or rolled back.
        inTransaction = false;
    }

    /** Stores a copy of the object (and of the objects it holds), replacing the stored one with the same primary key. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkWrite();
        List<RealmModel> table = table(object.getClass());
        E row = null;
        for (Field f : fields(object.getClass())) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                Object key = get(f, object);
                for (RealmModel stored : table) {
                    if (key != null && key.equals(get(f, stored))) {
                        row = (E) stored;
                    }
                }
            }
        }
        // Without a @PrimaryKey field, or with a null key, a new row is added; Realm refuses
        // classes lacking a primary key.
        if (row == null) {
            row = (E) newInstance(object.getClass());
            table.add(row);
            if (row instanceof RealmObject) {
                ((RealmObject) row).realm = this;
            }
        }
        // Nested objects are not put in their own tables, so where() on their class misses them,
        // unlike Realm.
        return fill(object, row);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>(this, clazz);
    }

    /** Detached copies: later changes to them are not stored. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            copies.add(detach(object));
        }
        return copies;
    }

    public void deleteAll() {
        checkWrite();
        tables.clear();
    }

    List<RealmModel> table(Class<?> clazz) {
        List<RealmModel> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    void remove(RealmModel row) {
        checkWrite();
        table(row.getClass()).remove(row);
    }

    private void checkWrite() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    static Object read(Object object, String fieldName) {
        for (Field f : fields(object.getClass())) {
            if (f.getName().equals(fieldName)) {
                return get(f, object);
            }
        }
        throw new IllegalArgumentException("Invalid field name: " + fieldName);
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static Object get(Field f, Object object) {
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> E fill(E from, E to) {
        try {
            for (Field f : fields(from.getClass())) {
                f.set(to, detach(f.get(from)));
            }
            return to;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E detach(E value) {
        if (value instanceof RealmModel) {
            return fill(value, (E) newInstance(value.getClass()));
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(detach(element));
            }
            return (E) list;
        }
        return value;
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
