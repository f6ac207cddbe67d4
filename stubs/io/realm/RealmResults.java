/*
 * In-memory stand-in for Realm (the native database can't run here): the live result of a query.
 * It holds the matching objects as of the last commit (iterating walks a snapshot), runs the query
 * again after each later commit, and calls its change listeners after commits that changed its
 * class, on the looper they were added on.
 */
package io.realm;

import android.os.Looper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E> extends AbstractList<E> {

    private static final class Registration<T> {
        final RealmChangeListener<T> listener;
        final Looper looper;

        Registration(RealmChangeListener<T> listener, Looper looper) {
            this.listener = listener;
            this.looper = looper;
        }
    }

    /** Null for a frozen snapshot, which never changes. */
    private final RealmQuery<E> query;
    private List<E> items;
    private long version;
    private final List<Registration<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private RealmStore.CommitObserver observer;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
        refresh();
    }

    private RealmResults(List<E> frozen) {
        this.query = null;
        this.items = Collections.unmodifiableList(frozen);
    }

    private synchronized void refresh() {
        version = query.store().version();
        items = query.evaluate();
    }

    /**
     * Any thread can read these results, and each read sees every commit as soon as it ends. Real
     * Realm throws IllegalStateException when results are used off the thread whose Realm made
     * them, and results there advance only when that Realm refreshes.
     */
    private synchronized List<E> current() {
        if (query != null && version != query.store().version()) {
            refresh();
        }
        return items;
    }

    @Override
    public E get(int location) {
        return current().get(location);
    }

    @Override
    public int size() {
        return current().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(current())).iterator();
    }

    public E first() {
        List<E> found = current();
        if (found.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return found.get(0);
    }

    /** Deletes every object of these results from the store. */
    public boolean deleteAllFromRealm() {
        if (query == null) {
            throw new IllegalStateException("Frozen results cannot be changed.");
        }
        query.store().checkInTransaction();
        List<E> doomed = new ArrayList<>(current());
        if (doomed.isEmpty()) {
            return false;
        }
        query.store().delete(doomed);
        refresh();
        return true;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (query == null) {
            throw new IllegalStateException("Frozen results never change, so they take no listeners.");
        }
        // A thread without a looper is accepted here, and its listeners then run on the thread
        // that commits. Real Realm throws IllegalStateException when a listener is added on a
        // thread with no looper.
        listeners.add(new Registration<>(listener, Looper.myLooper()));
        synchronized (this) {
            if (observer == null) {
                observer = (classes, objects) -> {
                    if (classes.contains(query.type()) || query.followsLinks()) {
                        for (Registration<RealmResults<E>> registration : listeners) {
                            RealmStore.deliver(registration.looper, () -> {
                                if (listeners.contains(registration)) {
                                    registration.listener.onChange(this);
                                }
                            });
                        }
                    }
                };
                query.store().addObserver(observer);
            }
        }
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        for (Registration<RealmResults<E>> registration : listeners) {
            if (registration.listener == listener) {
                listeners.remove(registration);
            }
        }
        synchronized (this) {
            if (listeners.isEmpty() && observer != null) {
                query.store().removeObserver(observer);
                observer = null;
            }
        }
    }

    /** Emits a frozen copy of these results now and after each commit that changed them. */
    public Flowable<RealmResults<E>> asFlowable() {
        return Flowable.create(emitter -> {
            RealmChangeListener<RealmResults<E>> listener = results -> {
                if (!emitter.isCancelled()) {
                    emitter.onNext(results.freeze());
                }
            };
            if (query != null) {
                addChangeListener(listener);
                emitter.setCancellable(() -> removeChangeListener(listener));
            }
            emitter.onNext(freeze());
        }, BackpressureStrategy.LATEST);
    }

    private RealmResults<E> freeze() {
        return query == null ? this : new RealmResults<>(new ArrayList<>(current()));
    }
}
