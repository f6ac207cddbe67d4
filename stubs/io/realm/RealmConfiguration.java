/*
 * In-memory stand-in for Realm (the native database can't run here): the settings of one Realm.
 * The file name names the in-memory store; read-only Realms refuse write transactions, and a
 * configuration with modules only knows the model classes those modules list. An asset file
 * can't be read here, so such a Realm starts empty.
 */
package io.realm;

import io.realm.annotations.RealmModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Unlike Realm's configuration, this class does not override equals or hashCode, so two
 * configurations built with the same settings are different keys in Realm.getInstance's per-thread
 * map and open separate instances.
 */
public class RealmConfiguration {

    private final String realmFileName;
    private final long schemaVersion;
    private final RealmMigration migration;
    private final boolean readOnly;
    private final String assetFilePath;
    /** Null when every model class belongs to the schema. */
    private final Set<Class<?>> schema;

    private RealmConfiguration(Builder builder) {
        realmFileName = builder.fileName;
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
        readOnly = builder.readOnly;
        assetFilePath = builder.assetFilePath;
        schema = builder.schema == null ? null : Collections.unmodifiableSet(builder.schema);
    }

    public String getRealmFileName() {
        return realmFileName;
    }

    String getAssetFilePath() {
        return assetFilePath;
    }

    boolean isReadOnly() {
        return readOnly;
    }

    boolean hasInSchema(Class<?> clazz) {
        return schema == null || schema.contains(clazz);
    }

    @Override
    public String toString() {
        return "RealmConfiguration(" + realmFileName + ", schemaVersion=" + schemaVersion
                + (readOnly ? ", readOnly" : "") + (assetFilePath != null ? ", asset=" + assetFilePath : "")
                + (migration != null ? ", migration=" + migration.getClass().getSimpleName() : "") + ")";
    }

    public static class Builder {
        private String fileName = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;
        private boolean readOnly;
        private String assetFilePath;
        private Set<Class<?>> schema;

        public Builder() {
            if (!Realm.isInitialized()) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            fileName = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: "
                        + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        public Builder assetFile(String assetFile) {
            if (assetFile == null || assetFile.isEmpty()) {
                throw new IllegalArgumentException("A non-empty asset file path must be provided");
            }
            assetFilePath = assetFile;
            return this;
        }

        public Builder readOnly() {
            readOnly = true;
            return this;
        }

        /** Limits the schema to the classes named by the modules' @RealmModule annotations. */
        public Builder modules(Object baseModule, Object... additionalModules) {
            Set<Class<?>> classes = new HashSet<>();
            addModule(classes, baseModule);
            if (additionalModules != null) {
                for (Object module : additionalModules) {
                    addModule(classes, module);
                }
            }
            schema = classes;
            return this;
        }

        private static void addModule(Set<Class<?>> classes, Object module) {
            if (module == null) {
                throw new IllegalArgumentException("Module must be non-null");
            }
            RealmModule annotation = module.getClass().getAnnotation(RealmModule.class);
            if (annotation == null) {
                throw new IllegalArgumentException(module.getClass().getCanonicalName()
                        + " is not a RealmModule. Add @RealmModule to the class definition.");
            }
            classes.addAll(Arrays.asList(annotation.classes()));
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
