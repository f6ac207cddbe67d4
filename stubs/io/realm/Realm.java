/*
 * In-memory stand-in for Realm (the native database can't run here). A Realm instance opens the
 * in-memory store of its configuration's file name, so every instance of one configuration sees
 * the same data for the life of the process. As in Realm, getInstance hands out one reference
 * counted instance per thread and configuration, and close() releases one reference. Unlike Realm,
 * results and objects stay usable on other threads and after their instance is closed.
 */
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public class Realm implements Closeable {

    /** A block of work that executeTransaction runs inside one write transaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Map<RealmConfiguration, Realm>> OPEN =
            ThreadLocal.withInitial(IdentityHashMap::new);

    private final RealmConfiguration configuration;
    private final RealmStore store;
    private int references = 1;
    private boolean closed;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.of(configuration);
    }

    /** Must run once before any configuration is built; it sets the default configuration. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (applicationContext == null) {
            Context app = context.getApplicationContext();
            applicationContext = app != null ? app : context;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    static synchronized boolean isInitialized() {
        return applicationContext != null;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            if (!isInitialized()) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
            throw new IllegalStateException(
                    "Set default configuration by using `Realm.setDefaultConfiguration(RealmConfiguration)`.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        // Instances are looked up by configuration identity, not by file path as in Realm. A
        // second, equal configuration object therefore gets its own instance and reference count
        // on the same thread.
        Map<RealmConfiguration, Realm> open = OPEN.get();
        Realm realm = open.get(configuration);
        if (realm != null && realm.retain()) {
            return realm;
        }
        realm = new Realm(configuration);
        open.put(configuration, realm);
        return realm;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    @Nullable
    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    // ---- queries -----------------------------------------------------------------------------

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        // The app's prebuilt empty database (an asset file) is read for every model before a user
        // signs in: there a class outside its modules reads as an empty table.
        if (configuration.getAssetFilePath() == null) checkInSchema(clazz);
        return new RealmQuery<>(this, store, clazz);
    }

    // ---- transactions ------------------------------------------------------------------------

    /** Runs the block in a write transaction, committed when it returns, cancelled if it throws. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        commitTransaction();
    }

    public void beginTransaction() {
        checkOpen();
        if (configuration.isReadOnly()) {
            throw new IllegalStateException("Write transactions cannot be used when a Realm is marked as read-only.");
        }
        synchronized (this) {
            if (inTransaction) {
                throw new IllegalStateException("The Realm is already in a write transaction.");
            }
            inTransaction = true;
        }
        try {
            store.begin(this);
        } catch (RuntimeException e) {
            synchronized (this) {
                inTransaction = false;
            }
            throw e;
        }
    }

    public void commitTransaction() {
        checkOpen();
        endTransaction("Changes cannot be committed, the Realm is not in a write transaction.");
        store.commit();
    }

    public void cancelTransaction() {
        checkOpen();
        endTransaction("Cannot cancel a transaction, the Realm is not in a write transaction.");
        store.rollback();
    }

    private synchronized void endTransaction(String message) {
        if (!inTransaction) {
            throw new IllegalStateException(message);
        }
        inTransaction = false;
    }

    public synchronized boolean isInTransaction() {
        return inTransaction;
    }

    // ---- writes ------------------------------------------------------------------------------

    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        checkWritable(object);
        return store.copyIn(object, false, new IdentityHashMap<>());
    }

    /** Stores a copy, or updates the stored object with the same primary key. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        checkWritable(object);
        if (RealmStore.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: "
                    + object.getClass());
        }
        return store.copyIn(object, true, new IdentityHashMap<>());
    }

    public void insert(RealmModel object) {
        checkWritable(object);
        store.copyIn(object, false, new IdentityHashMap<>());
    }

    public void insert(Collection<? extends RealmModel> objects) {
        for (RealmModel object : checkWritableAll(objects)) {
            insert(object);
        }
    }

    /** Like copyToRealmOrUpdate; an object without a primary key is added as a new one. */
    public void insertOrUpdate(RealmModel object) {
        checkWritable(object);
        store.copyIn(object, true, new IdentityHashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : checkWritableAll(objects)) {
            insertOrUpdate(object);
        }
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkOpen();
        checkInTransaction();
        checkInSchema(clazz);
        return store.create(clazz, false, null);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, @Nullable Object primaryKeyValue) {
        checkOpen();
        checkInTransaction();
        checkInSchema(clazz);
        return store.create(clazz, true, primaryKeyValue);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkOpen();
        checkInTransaction();
        checkInSchema(clazz);
        store.deleteClass(clazz);
    }

    public void deleteAll() {
        checkOpen();
        checkInTransaction();
        store.deleteAll();
    }

    // ---- unmanaged copies --------------------------------------------------------------------

    /** A deep copy that no longer belongs to the store. */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        if (realmObject == null || !store.isManagedHere(realmObject)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return detachedCopy(realmObject, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        if (realmObjects == null) {
            return new ArrayList<>(0);
        }
        List<E> copies = new ArrayList<>();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E object : realmObjects) {
            checkOpen();
            if (object == null || !store.isManagedHere(object)) {
                throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
            }
            copies.add(detachedCopy(object, done));
        }
        return copies;
    }

    @SuppressWarnings("unchecked")
    private static <E> E detachedCopy(E source, Map<Object, Object> done) {
        Object copied = done.get(source);
        if (copied != null) {
            return (E) copied;
        }
        E copy = (E) RealmStore.newInstance(source.getClass());
        done.put(source, copy);
        for (java.lang.reflect.Field field : RealmStore.fields(source.getClass())) {
            Object value = RealmStore.read(field, source);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : ((RealmList<?>) value).raw()) {
                    list.raw().add(item instanceof RealmModel ? detachedCopy(item, done) : RealmStore.detach(item));
                }
                value = list;
            } else if (value instanceof RealmModel) {
                value = detachedCopy(value, done);
            } else {
                value = RealmStore.detach(value);
            }
            RealmStore.write(field, copy, value);
        }
        return copy;
    }

    // ---- life cycle --------------------------------------------------------------------------

    private synchronized boolean retain() {
        if (closed) {
            return false;
        }
        references++;
        return true;
    }

    /** Releases one reference; the last one closes the instance and cancels an open transaction. */
    @Override
    public void close() {
        // Unlike Realm, this close() does not check the calling thread. Realm throws when an
        // instance is closed from a thread other than the one that opened it. A close from another
        // thread here counts down the reference but removes nothing from that thread's map.
        boolean cancel;
        synchronized (this) {
            if (closed) {
                return;
            }
            if (--references > 0) {
                return;
            }
            closed = true;
            cancel = inTransaction;
            inTransaction = false;
        }
        if (cancel) {
            store.rollback();
        }
        Map<RealmConfiguration, Realm> open = OPEN.get();
        if (open.get(configuration) == this) {
            open.remove(configuration);
        }
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    /**
     * This only checks that the instance is not closed. Realm's own check also throws when an
     * instance is used on a thread other than the one that opened it.
     */
    synchronized void checkOpen() {
        if (closed) {
            throw new IllegalStateException(
                    "This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException(
                    "Cannot modify managed objects outside of a write transaction.");
        }
    }

    private void checkInSchema(Class<?> clazz) {
        if (!configuration.hasInSchema(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm.");
        }
    }

    private void checkWritable(RealmModel object) {
        checkOpen();
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        checkInSchema(object.getClass());
    }

    private <T> T checkWritableAll(T objects) {
        checkOpen();
        checkInTransaction();
        if (objects == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        }
        return objects;
    }
}
