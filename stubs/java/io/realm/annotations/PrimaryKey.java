/*
 * Stands in for Realm's io.realm.annotations.PrimaryKey (in-memory, for the JVM).
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The field whose value keys an object in the store; a second object with the same value
 * replaces the first.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
