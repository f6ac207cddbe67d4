/*
 * In-memory stand-in for Realm (the native database can't run here): an untyped object in a
 * migration, holding its values by field name.
 */
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class DynamicRealmObject {

    private final Map<String, Object> values = new HashMap<>();

    DynamicRealmObject() {
    }

    public String getString(String fieldName) {
        return (String) values.get(fieldName);
    }

    public <E> void setList(String fieldName, RealmList<E> list) {
        values.put(fieldName, list);
    }
}
