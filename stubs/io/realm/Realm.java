// Stand-in for Realm's io.realm.Realm: an in-process object store (the native engine can't load on the JVM).
// Objects live in a static store for the life of the process, as copies of what callers hand in;
// queries return the stored objects, copyFromRealm detached copies. Writes need a transaction and
// cancelTransaction puts the store back as it was when the transaction began.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {
    private static final Map<Class<?>, List<Object>> STORE = new HashMap<>();
    private static final ReentrantLock WRITE = new ReentrantLock();
    private static boolean initialized;
    private Map<Class<?>, List<Object>> before; // the store when the open transaction began
    private boolean closed;

    public static synchronized void init(Context context) {
        initialized = true;
    }

    public static synchronized Realm getDefaultInstance() {
        if (!initialized) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm");
        }
        return new Realm();
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        if (before != null) {
            cancelTransaction();
        }
        closed = true;
    }

    public void beginTransaction() {
        open();
        if (before != null) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        WRITE.lock();
        before = new HashMap<>();
        synchronized (STORE) {
            for (Map.Entry<Class<?>, List<Object>> e : STORE.entrySet()) {
                before.put(e.getKey(), copyAll(e.getValue()));
            }
        }
    }

    public void commitTransaction() {
        writing();
        before = null;
        WRITE.unlock();
    }

    public void cancelTransaction() {
        writing();
        synchronized (STORE) {
            STORE.clear();
            STORE.putAll(before);
        }
        before = null;
        WRITE.unlock();
    }

    public void insert(RealmModel object) {
        put(object, false);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        putAll(objects, false);
    }

    public void insertOrUpdate(RealmModel object) {
        put(object, true);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        putAll(objects, true);
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return put(object, false);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        return putAll(objects, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return put(object, true);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        return putAll(objects, true);
    }

    public <E extends RealmModel> E createOrUpdateObjectFromJson(Class<E> clazz, String json) {
        return put(new Gson().fromJson(json, clazz), true);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        writing();
        synchronized (STORE) {
            STORE.remove(clazz);
        }
    }

    public void deleteAll() {
        writing();
        synchronized (STORE) {
            STORE.clear();
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        open();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        open();
        return copy(object);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        open();
        return copyAll(objects);
    }

    List<Object> stored(Class<?> clazz) {
        synchronized (STORE) {
            List<Object> list = STORE.get(clazz);
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
    }

    void remove(Collection<?> objects) {
        writing();
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        gone.addAll(objects);
        synchronized (STORE) {
            for (List<Object> list : STORE.values()) {
                list.removeIf(gone::contains);
            }
        }
    }

    private void open() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    private void writing() {
        open();
        if (before == null) {
            throw new IllegalStateException("Not in a write transaction");
        }
    }

    // Stores a copy; an object whose primary key is already stored replaces it when update is
    // true and is refused otherwise.
    private <E> E put(E object, boolean update) {
        writing();
        E stored = copy(object);
        Field key = null;
        for (Class<?> k = object.getClass(); k != null; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    key = f;
                }
            }
        }
        synchronized (STORE) {
            List<Object> list = STORE.get(object.getClass());
            if (list == null) {
                STORE.put(object.getClass(), list = new ArrayList<>());
            }
            if (key != null) {
                Object id = get(key, stored);
                for (int i = 0; i < list.size(); i++) {
                    Object other = get(key, list.get(i));
                    if (id == null ? other == null : id.equals(other)) {
                        if (!update) {
                            throw new IllegalArgumentException("Primary key value already exists: " + id);
                        }
                        list.set(i, stored);
                        return stored;
                    }
                }
            }
            list.add(stored);
        }
        return stored;
    }

    private <E> List<E> putAll(Iterable<E> objects, boolean update) {
        List<E> list = new ArrayList<>();
        for (E o : objects) {
            list.add(put(o, update));
        }
        return list;
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> k = clazz; k != null; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Invalid field name: " + name);
    }

    static Object get(Field f, Object o) {
        try {
            f.setAccessible(true);
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> List<E> copyAll(Iterable<E> objects) {
        List<E> list = new ArrayList<>();
        for (E o : objects) {
            list.add(copy(o));
        }
        return list;
    }

    // A field-by-field copy; RealmLists and objects inside it are copied too.
    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        try {
            Constructor<?> c = object.getClass().getDeclaredConstructor();
            c.setAccessible(true);
            Object copy = c.newInstance();
            for (Class<?> k = object.getClass(); k != null; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers())) {
                        continue;
                    }
                    Object v = get(f, object);
                    if (v instanceof RealmList) {
                        RealmList<Object> l = new RealmList<>();
                        for (Object o : (RealmList<?>) v) {
                            l.add(o instanceof RealmModel ? copy(o) : o);
                        }
                        v = l;
                    } else if (v instanceof RealmModel) {
                        v = copy(v);
                    }
                    f.set(copy, v);
                }
            }
            return (E) copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
