/*
 * Stands in for Realm's io.realm.Realm (in-memory, for the JVM).
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.realm.annotations.PrimaryKey;

/**
 * A handle on the one store of the process. Objects are kept per model class under the value of
 * their {@link PrimaryKey} field, in insertion order, as given (not copied). All handles share the
 * store; close() only closes the handle it is called on.
 */
public final class Realm {

    /** Guards the store, the watched results and the open transaction. */
    private static final Object LOCK = new Object();
    private static final Map<Class<?>, LinkedHashMap<Object, RealmModel>> STORE = new HashMap<>();
    /** Results that have change listeners. */
    private static final Set<RealmResults<?>> WATCHED =
            Collections.newSetFromMap(new IdentityHashMap<RealmResults<?>, Boolean>());
    /** The thread running the open transaction, null when none is open. */
    private static volatile Thread writer;
    /** Model classes written by the open transaction. */
    private static Set<Class<?>> touched;

    private volatile boolean closed;

    private Realm() {
    }

    /**
     * Nothing is kept between app starts: clears the store and drops every change listener.
     */
    public static void init(Context context) {
        synchronized (LOCK) {
            STORE.clear();
            WATCHED.clear();
        }
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    /**
     * Runs the transaction holding the store, so writes from other threads wait for it. If it
     * throws, the store is put back as it was before. Listeners of results on the written classes
     * are called afterwards on the main looper.
     */
    public void executeTransaction(Transaction transaction) {
        checkOpen();
        Set<Class<?>> written;
        synchronized (LOCK) {
            if (writer != null) {
                throw new IllegalStateException("Nested transactions are not allowed.");
            }
            Map<Class<?>, LinkedHashMap<Object, RealmModel>> backup = new HashMap<>();
            for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmModel>> entry : STORE.entrySet()) {
                backup.put(entry.getKey(), new LinkedHashMap<>(entry.getValue()));
            }
            writer = Thread.currentThread();
            touched = new HashSet<>();
            try {
                transaction.execute(this);
                written = touched;
            } catch (Throwable t) {
                STORE.clear();
                STORE.putAll(backup);
                throw t;
            } finally {
                writer = null;
                touched = null;
            }
        }
        notifyListeners(written);
    }

    /**
     * Keeps the object, replacing the one with the same primary key.
     */
    public void insertOrUpdate(RealmModel object) {
        insertOrUpdate(Collections.singletonList(object));
    }

    public void insertOrUpdate(final Collection<? extends RealmModel> objects) {
        write(new Runnable() {
            @Override
            public void run() {
                for (RealmModel object : objects) {
                    LinkedHashMap<Object, RealmModel> table = STORE.get(object.getClass());
                    if (table == null) {
                        table = new LinkedHashMap<>();
                        STORE.put(object.getClass(), table);
                    }
                    table.put(primaryKey(object), object);
                    touched.add(object.getClass());
                }
            }
        });
    }

    /**
     * Removes every object of the class.
     */
    public void delete(final Class<? extends RealmModel> clazz) {
        write(new Runnable() {
            @Override
            public void run() {
                STORE.remove(clazz);
                touched.add(clazz);
            }
        });
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * Runs the change in this thread's open transaction, or else in a transaction of its own.
     */
    void write(final Runnable change) {
        checkOpen();
        if (writer == Thread.currentThread()) {
            change.run();
        } else {
            executeTransaction(new Transaction() {
                @Override
                public void execute(Realm realm) {
                    change.run();
                }
            });
        }
    }

    /**
     * Removes the kept object with the same primary key; called inside {@link #write}.
     */
    static void remove(Object object) {
        LinkedHashMap<Object, RealmModel> table = STORE.get(object.getClass());
        if (table != null && table.remove(primaryKey(object)) != null) {
            touched.add(object.getClass());
        }
    }

    /**
     * The objects kept for the class, in insertion order.
     */
    static List<Object> objects(Class<?> clazz) {
        synchronized (LOCK) {
            LinkedHashMap<Object, RealmModel> table = STORE.get(clazz);
            return table == null ? new ArrayList<>() : new ArrayList<Object>(table.values());
        }
    }

    /**
     * Watches the results while they have listeners. Checked under the lock, so the last call
     * wins whatever thread adds or removes.
     */
    static void updateWatch(RealmResults<?> results) {
        synchronized (LOCK) {
            if (results.hasListeners()) {
                WATCHED.add(results);
            } else {
                WATCHED.remove(results);
            }
        }
    }

    private static void notifyListeners(Set<Class<?>> written) {
        List<RealmResults<?>> changed = new ArrayList<>();
        synchronized (LOCK) {
            for (RealmResults<?> results : WATCHED) {
                if (written.contains(results.modelClass())) {
                    changed.add(results);
                }
            }
        }
        if (changed.isEmpty()) return;
        Handler handler = new Handler(Looper.getMainLooper());
        for (final RealmResults<?> results : changed) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    results.notifyListeners();
                }
            });
        }
    }

    private static Object primaryKey(Object object) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return RealmQuery.read(field, object);
                }
            }
        }
        throw new IllegalArgumentException(object.getClass().getName() + " has no @PrimaryKey field");
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }
}
