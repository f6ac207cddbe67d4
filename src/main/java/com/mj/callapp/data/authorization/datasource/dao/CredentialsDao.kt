/*
 * Stores one encrypted credentials record in the default Realm, with an in-memory copy in front of
 * it. Reads return the cached copy when there is one; otherwise they load the first record, detach
 * it from Realm and cache it. Saves set the cache first and then write the record. Clearing
 * deletes every credentials record and then empties the cache. All three share the cache field.
 */
package com.mj.callapp.data.authorization.datasource.dao

import account.CredentialsModel
import com.mj.callapp.data.db.RealmInfo
import io.reactivex.Completable
import io.reactivex.Single
import io.realm.Realm
import java.util.NoSuchElementException
import phone.describeThrowable
import timber.log.Timber

class CredentialsDao {

    /**
     * Holds an unmanaged model, so it can still be read after its Realm is closed; null sends the
     * next read to Realm.
     */
    private var cachedCredentials: CredentialsModel? = null

    val credentials: Single<CredentialsModel> get() = Single.fromCallable {
        Timber.d("---- getCredentials() cache=$cachedCredentials ${RealmInfo.describeRealm()}")
        var credentials = cachedCredentials
        if (credentials == null) {
            val realm = Realm.getDefaultInstance()
            try {
                realm.beginTransaction()
                // An empty table fails the Single with NoSuchElementException. The catch below
                // logs it, cancels the transaction and rethrows it.
                val model = realm.where(CredentialsModel::class.java).findFirst() ?: throw NoSuchElementException()
                // copyFromRealm detaches the model, so the cached object outlives the
                // realm.close() in finally.
                credentials = realm.copyFromRealm(model)!!
                cachedCredentials = credentials
                realm.commitTransaction()
                Timber.d("---- getCredentials() credit=$credentials ${RealmInfo.describeRealm()}")
            } catch (e1: Throwable) {
                Timber.w("getEntrySingle() failed ${e1.describeThrowable()}")
                realm.cancelTransaction()
                throw e1
            } finally {
                realm.close()
            }
        }
        credentials!!
    }

    fun saveCredentials(credentials: CredentialsModel): Completable =
        Completable.fromAction {
            Timber.d("---- saveCredentials() cache=$cachedCredentials to save=$credentials ${RealmInfo.describeRealm()}")
            // The cache is set before the write, so if the transaction fails the new values are
            // still cached.
            cachedCredentials = credentials
            Realm.getDefaultInstance().use { realm ->
                realm.executeTransaction {
                    val model = realm.where(CredentialsModel::class.java)
                        .findFirst() ?: CredentialsModel()
                    model.login = credentials.login
                    model.password = credentials.password
                    realm.copyToRealmOrUpdate(model)
                }
            }
        }

    /**
     * Clears realm credentials collection
     * @return Completable which sends completion call once the credentials are removed from local store
     */
    fun clearCredentials(): Completable {
        // This log runs when the method is called, while the delete itself waits for a
        // subscription.
        Timber.d("---- clear ${RealmInfo.describeRealm()}")
        val delete =
            Completable.fromAction {
                Realm.getDefaultInstance().use { instance ->
                    instance.executeTransaction { realm ->
                        Timber.d("---- clear del transaction ${RealmInfo.describeRealm()}")
                        realm.delete(CredentialsModel::class.java)
                    }
                }
                // Reached only after the delete transaction returns. If the delete throws, the
                // cache keeps the old credentials.
                cachedCredentials = null
            }
        return delete
    }
}
