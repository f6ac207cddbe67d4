package app.store

import app.realm.model.RealmStringPair
import calllog.KeyValueStore
import io.reactivex.Completable
import io.reactivex.Single
import io.realm.Realm

/**
 * Repository for generic key-value persistence operations backed by Realm.
 */
class RealmKeyValueStore : KeyValueStore {

    /**
     * Saves a key-value pair to persistent storage.
     *
     * @param key The unique identifier for the data
     * @param value The value to store
     * @return Completable that completes when data is saved, emits error on failure
     */
    override fun put(key: String, value: String): Completable {
        // The action returns Unit, so the Completable completes once the write returns. Exceptions
        // thrown by Realm arrive as onError.
        return Completable.fromCallable { executePutValue(key, value) }
    }

    /**
     * Removes a key-value pair from persistent storage.
     *
     * @param key The unique identifier for the data to remove
     * @return Completable that completes when data is removed, emits error on failure
     */
    override fun remove(key: String): Completable {
        return Completable.fromCallable { executeRemoveValue(key) }
    }

    /**
     * Reads a value from persistent storage.
     *
     * @param key The unique identifier for the data to read
     * @return Single that emits the stored value, or empty string if not found
     */
    override fun getValue(key: String): Single<String> {
        // A missing key and a stored empty string both emit "".
        return Single.fromCallable { executeReadValue(key) }
    }

    private fun executePutValue(key: String, value: String) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { writePutValueInRealm(key, value, it) }
        }
    }

    private fun executeRemoveValue(key: String) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { deleteValueInRealm(key, it) }
        }
    }

    private fun executeReadValue(key: String): String {
        // Each call opens its own Realm instance and closes it before returning.
        return Realm.getDefaultInstance().use { realm ->
            val value = realm.where(RealmStringPair::class.java)
                .equalTo("key", key)
                .findFirst() as RealmStringPair?
            value?.value ?: ""
        }
    }

    private fun deleteValueInRealm(key: String, realm: Realm) {
        realm.where(RealmStringPair::class.java)
            .equalTo("key", key)
            .findAll().deleteAllFromRealm()
    }

    private fun writePutValueInRealm(key: String, value: String, realm: Realm) {
        // An existing pair for the key is updated in place; otherwise a new one is created. Either
        // way the key and value are set below.
        var rs: RealmStringPair? = realm.where(RealmStringPair::class.java)
            .equalTo("key", key)
            .findFirst() as RealmStringPair?
        if (rs == null) {
            // The object is created without a key argument; the key is assigned right after.
            rs = realm.createObject(RealmStringPair::class.java)
        }
        rs.key = key
        rs.value = value
    }
}
