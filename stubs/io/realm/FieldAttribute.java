/*
 * In-memory stand-in for Realm (the native database can't run here): field attributes that the
 * migration code passes to RealmObjectSchema.addField.
 */
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY,
    REQUIRED
}
