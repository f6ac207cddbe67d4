/*
 * In-memory stand-in for Realm (the native database can't run here): the migration callback of a
 * RealmConfiguration. The in-memory store starts empty at the configured schema version, so it
 * never has an older file to migrate.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
