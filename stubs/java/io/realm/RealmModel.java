/*
 * Stands in for Realm's io.realm.RealmModel (in-memory, for the JVM).
 */
package io.realm;

/**
 * Marks a class whose objects can be kept in a {@link Realm}.
 */
public interface RealmModel {
}
