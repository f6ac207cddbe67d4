/*
 * In-memory stand-in for Realm (the native database can't run here): sort orders for RealmQuery.
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
