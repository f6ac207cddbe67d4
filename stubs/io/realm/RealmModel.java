/*
 * In-memory stand-in for Realm (the native database can't run here): the marker interface of
 * model classes.
 */
package io.realm;

public interface RealmModel {
}
