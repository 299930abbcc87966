/*
 * Stands in for Realm's io.realm.RealmQuery (in-memory, for the JVM).
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Conditions on fields of a model class, all of which must hold. Field values are read by
 * reflection from the fields of that name.
 */
public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();
    private boolean negateNext;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, Collections.singletonList(value));
    }

    /**
     * The values are taken now: a later change of the array does not change the query. No values
     * match nothing.
     */
    public RealmQuery<E> in(String fieldName, Long[] values) {
        return add(fieldName, new ArrayList<>(Arrays.asList(values)));
    }

    /**
     * Negates the next condition.
     */
    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    /**
     * Live results: every read runs the query again.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this);
    }

    /**
     * The first match in insertion order, or null.
     */
    public E findFirst() {
        List<E> found = evaluate();
        return found.isEmpty() ? null : found.get(0);
    }

    Class<E> modelClass() {
        return clazz;
    }

    /**
     * The objects that match now, in insertion order.
     */
    List<E> evaluate() {
        List<E> found = new ArrayList<>();
        for (Object object : Realm.objects(clazz)) {
            if (matches(object)) {
                found.add(clazz.cast(object));
            }
        }
        return found;
    }

    static Object read(Field field, Object object) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean matches(Object object) {
        for (Condition condition : conditions) {
            if (!condition.matches(object)) return false;
        }
        return true;
    }

    private RealmQuery<E> add(String fieldName, List<Long> values) {
        conditions.add(new Condition(field(fieldName), values, negateNext));
        negateNext = false;
        return this;
    }

    private Field field(String fieldName) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(fieldName);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + clazz.getSimpleName());
    }

    /**
     * Holds when the field's value is one of the values, or, negated, when it is none of them.
     */
    private static class Condition {
        private final Field field;
        private final List<Long> values;
        private final boolean negated;

        Condition(Field field, List<Long> values, boolean negated) {
            this.field = field;
            this.values = values;
            this.negated = negated;
        }

        boolean matches(Object object) {
            Object value = read(field, object);
            boolean found = false;
            for (Long candidate : values) {
                if (candidate == null ? value == null
                        : value instanceof Number && ((Number) value).longValue() == candidate) {
                    found = true;
                    break;
                }
            }
            return found != negated;
        }
    }
}
