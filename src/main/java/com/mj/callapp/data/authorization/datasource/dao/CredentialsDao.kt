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
     * Set on read or save and reset by clearCredentials; while set, reads skip the database.
     */
    private var cachedCredentials: CredentialsModel? = null

    val credentials: Single<CredentialsModel> get() = Single.h0 {
        Timber.d("---- getCredentials() cache=$cachedCredentials ${RealmInfo.describeRealm()}")
        var credentials = cachedCredentials
        if (credentials == null) {
            val realm = Realm.J2()
            try {
                realm.beginTransaction()
                // With no stored row, NoSuchElementException fails the Single; the catch below
                // rolls back and rethrows it.
                val model = realm.d3(CredentialsModel::class.java).X() ?: throw NoSuchElementException()
                credentials = realm.c1(model)!!
                cachedCredentials = credentials
                realm.r()
                Timber.d("---- getCredentials() credit=$credentials ${RealmInfo.describeRealm()}")
            } catch (e1: Throwable) {
                Timber.w("getEntrySingle() failed ${e1.describeThrowable()}")
                realm.e()
                throw e1
            } finally {
                // Closed on every path, including failure.
                realm.close()
            }
        }
        credentials!!
    }

    fun saveCredentials(credentials: CredentialsModel): Completable =
        Completable.R {
            Timber.d("---- saveCredentials() cache=$cachedCredentials to save=$credentials ${RealmInfo.describeRealm()}")
            cachedCredentials = credentials
            Realm.J2().use { realm ->
                realm.z2 {
                    val model = realm.d3(CredentialsModel::class.java)
                        .X() ?: CredentialsModel()
                    model.login = credentials.login
                    model.password = credentials.password
                    realm.s1(model)
                }
            }
        }

    /**
     * Clears realm credentials collection
     * @return Completable which sends completion call once the credentials are removed from local store
     */
    fun clearCredentials(): Completable {
        Timber.d("---- clear ${RealmInfo.describeRealm()}")
        // Nothing is deleted until the returned Completable is subscribed.
        val delete =
            Completable.R {
                Realm.J2()
                    .z2 { realm ->
                        Timber.d("---- clear del transaction ${RealmInfo.describeRealm()}")
                        realm.w2(CredentialsModel::class.java)
                    }
                // Runs only after the delete transaction returns; if it throws, the cache keeps
                // the old credentials.
                cachedCredentials = null
            }
        return delete
    }
}
