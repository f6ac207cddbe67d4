/*
 * In-memory stand-in for Realm (the native database can't run here): a list field of a model.
 * Unmanaged it is a plain list; managed (a field of a stored object) it must be changed inside a
 * write transaction, and model objects added to it are copied into the store.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {

    private final List<E> items = new ArrayList<>();
    /** The store of the object owning this list, or null while unmanaged. */
    RealmStore store;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        if (objects == null) {
            throw new IllegalArgumentException("The objects argument cannot be null");
        }
        items.addAll(Arrays.asList(objects));
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int location, E object) {
        return items.set(location, manage(object));
    }

    @Override
    public void add(int location, E object) {
        items.add(location, manage(object));
        modCount++;
    }

    @Override
    public E remove(int location) {
        if (store != null) {
            store.checkInTransaction();
        }
        modCount++;
        return items.remove(location);
    }

    /** Deletes the model objects in this managed list from the store and empties the list. */
    public boolean deleteAllFromRealm() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        store.checkInTransaction();
        if (items.isEmpty()) {
            return false;
        }
        List<E> doomed = new ArrayList<>(items);
        store.delete(doomed);
        items.clear();
        modCount++;
        return true;
    }

    @SuppressWarnings("unchecked")
    private E manage(E object) {
        if (store == null) {
            return object;
        }
        store.checkInTransaction();
        if (object instanceof RealmModel && !store.isManagedHere(object)) {
            boolean hasKey = RealmStore.primaryKey(object.getClass()) != null;
            return store.copyIn(object, hasKey, new IdentityHashMap<>());
        }
        return (E) RealmStore.detach(object);
    }

    /** The backing list, changed by the store without the managed-mode checks. */
    List<E> raw() {
        return items;
    }

    @SuppressWarnings("unchecked")
    void setRaw(List<?> contents) {
        items.clear();
        items.addAll((List<E>) contents);
        modCount++;
    }
}
