/*
 * In-memory stand-in for Realm (the native database can't run here): the base class of the app's
 * model classes. A managed object is the instance that the in-memory store holds; setting its
 * fields inside a write transaction changes the stored data.
 */
package io.realm;

import android.os.Looper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

public abstract class RealmObject implements RealmModel {

    /** The store holding this object, or null while it is unmanaged. */
    transient RealmStore realmStore;
    /** Set once the object was deleted from its store. */
    transient boolean realmRemoved;

    public RealmObject() {
    }

    public final void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (realmRemoved) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted?");
        }
        realmStore.checkInTransaction();
        realmStore.delete(java.util.Collections.singletonList(this));
    }

    /** Unmanaged objects are always valid; managed ones until they are deleted. */
    public final boolean isValid() {
        return realmStore == null || !realmRemoved;
    }

    public final boolean isManaged() {
        return realmStore != null;
    }

    /** Emits this object now and again after each commit that changed it. */
    @SuppressWarnings("unchecked")
    public final <E extends RealmObject> Flowable<E> asFlowable() {
        final RealmStore store = realmStore;
        if (store == null) {
            throw new IllegalArgumentException("Cannot create Observables from unmanaged RealmObjects");
        }
        final E self = (E) this;
        return Flowable.create(emitter -> {
            final Looper looper = Looper.myLooper();
            RealmStore.CommitObserver observer = (classes, objects) -> {
                if (objects.contains(self)) {
                    RealmStore.deliver(looper, () -> {
                        if (!emitter.isCancelled() && self.isValid()) {
                            emitter.onNext(self);
                        }
                    });
                }
            };
            store.addObserver(observer);
            emitter.setCancellable(() -> store.removeObserver(observer));
            if (self.isValid()) {
                emitter.onNext(self);
            }
        }, BackpressureStrategy.LATEST);
    }
}
