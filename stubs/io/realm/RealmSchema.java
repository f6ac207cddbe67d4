/*
 * In-memory stand-in for Realm (the native database can't run here): the class schemas a
 * migration reads and creates, kept by name.
 */
package io.realm;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    RealmSchema() {
    }

    @Nullable
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema created = new RealmObjectSchema(className);
        classes.put(className, created);
        return created;
    }
}
