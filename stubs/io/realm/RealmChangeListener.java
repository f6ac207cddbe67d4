/*
 * In-memory stand-in for Realm (the native database can't run here): the listener that
 * RealmResults calls after a commit changed them.
 */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
