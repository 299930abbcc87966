/*
 * Stands in for Realm's io.realm.RealmResults (in-memory, for the JVM).
 */
package io.realm;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live results of a query: every read runs it again, so later writes show. Listeners are
 * called on the main looper after a write to the model class.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final RealmQuery<E> query;
    private final CopyOnWriteArrayList<RealmChangeListener<RealmResults<E>>> listeners =
            new CopyOnWriteArrayList<>();

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    @Override
    public E get(int location) {
        return query.evaluate().get(location);
    }

    @Override
    public int size() {
        return query.evaluate().size();
    }

    /**
     * Goes over the results as they are when the iteration starts.
     */
    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(query.evaluate()).iterator();
    }

    /**
     * Adding the same listener twice keeps it once.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        listeners.addIfAbsent(listener);
        Realm.updateWatch(this);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        Realm.updateWatch(this);
    }

    /**
     * Deletes the objects that match now. Returns false when there were none.
     */
    public boolean deleteAllFromRealm() {
        final boolean[] deleted = {false};
        realm.write(new Runnable() {
            @Override
            public void run() {
                for (E object : query.evaluate()) {
                    Realm.remove(object);
                    deleted[0] = true;
                }
            }
        });
        return deleted[0];
    }

    Class<E> modelClass() {
        return query.modelClass();
    }

    boolean hasListeners() {
        return !listeners.isEmpty();
    }

    /**
     * A listener removed by an earlier one in the same round is not called.
     */
    void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : listeners) {
            if (listeners.contains(listener)) {
                listener.onChange(this);
            }
        }
    }
}
