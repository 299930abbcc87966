/*
 * Stands in for Realm's io.realm.RealmChangeListener (in-memory, for the JVM).
 */
package io.realm;

/**
 * Called on the main looper after a write that touched the watched results' model class.
 */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
