/*
 * In-memory stand-in for Realm (the native database can't run here): the flags that
 * Realm.copyToRealm and copyToRealmOrUpdate take; the in-memory store needs none of them.
 */
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
