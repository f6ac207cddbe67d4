/*
 * In-memory stand-in for Realm (the native database can't run here): the untyped Realm that a
 * RealmMigration works on. The in-memory store never has an older schema to migrate, so this only
 * carries a schema for migration code to edit.
 */
package io.realm;

public class DynamicRealm {

    private final RealmSchema schema = new RealmSchema();

    DynamicRealm() {
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
