/*
 * In-memory stand-in for Realm (the native database can't run here): one class of a migration's
 * schema. It records field names and types; transform runs over the objects this schema holds,
 * which in the in-memory store are none, as there is never older data to convert.
 */
package io.realm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealmObjectSchema {

    /** Work that transform applies to each object of the class. */
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final String className;
    private final Map<String, Class<?>> fields = new LinkedHashMap<>();
    private final List<DynamicRealmObject> objects = new ArrayList<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        fields.put(fieldName, fieldType);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        return addField(fieldName, RealmList.class);
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        Class<?> type = fields.remove(checkField(currentFieldName));
        fields.put(newFieldName, type);
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        fields.remove(checkField(fieldName));
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (DynamicRealmObject object : objects) {
            function.apply(object);
        }
        return this;
    }

    private String checkField(String fieldName) {
        if (!fields.containsKey(fieldName)) {
            throw new IllegalStateException(className + " does not contain field '" + fieldName + "'.");
        }
        return fieldName;
    }
}
