/*
 * Keeps one set of SIP login and password in the default Realm's Credentials table and exposes it
 * through RxJava. Saving updates the first stored record in place or creates one, and clearing
 * deletes every record. Reads come in three forms: a live stream of the current credentials, a
 * one-shot Single that fails when none are stored, and a live stream of whether any exist.
 */
package com.mj.callapp.data.authorization.datasource.dao

import app.account.Credentials
import com.mj.callapp.data.db.RealmInfo
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.realm.Realm
import phone.describeThrowable
import timber.log.Timber

class SipCredentialsDao {

    fun saveSipCredentials(login: String, password: String) = Completable.fromAction {
        return@fromAction writeSipCredentials(login, password)
    }

    fun clearSipCredentials():Completable{
        Timber.d("---- clear ${RealmInfo.describeRealm()}" + " in SipCredentialsDao" )
        return Completable.fromAction {
           return@fromAction deleteSipCredentials()
        }
    }

    /**
     * Emits the first stored record whenever the table changes, dropping empty results and records
     * whose id is the empty string; doOnError runs resetCredentials before the error still reaches
     * the subscriber.
     */
    fun getSipCredentials(): Flowable<Credentials> {
        Timber.d("---- getEntry ${RealmInfo.describeRealm()}" )
        return try {
            Realm.getDefaultInstance().where(Credentials::class.java)
                .findAll()
                .asFlowable()
                .filter { it.isNotEmpty() }
                .map { it.first()!! }
                .doOnError { resetCredentials() }
                .filter { it.id != "" }
        } catch (e: Exception) {
            Timber.e("--- getEntry() ${describeThrowable(e)}")
            Flowable.error<Credentials>(e)
        }

    }

    fun getCurrentSipCredentials(): Single<Credentials> {
        Timber.d("---- entryCurrentValue ${RealmInfo.describeRealm()}")
        // Single.create defers the Realm read to subscription, and emitCurrentValue ends the
        // Single with a copied record or an error.
        return Single.create { emitCurrentValue(it) }
    }

    fun observeHasCredentials(): Flowable<Boolean> {
        return Realm.getDefaultInstance().where(Credentials::class.java)
            .findAll()
            .asFlowable()
            .map {
                it.size > 0
            }
            .onExceptionResumeNext(Flowable.fromCallable {
                notifyFalse()
                false
            })
            .distinctUntilChanged()
    }


    private fun writeSipCredentials(login: String, password: String) {
        Timber.d("---- save sipLogin=$login ${RealmInfo.describeRealm()}")
        Realm.getDefaultInstance().use { it.executeTransaction { realm -> writeSipCredentialsInRealm(login, password, realm) } }
    }

    private fun writeSipCredentialsInRealm(login: String, password: String, realm: Realm) {
        // Reusing the first stored record keeps a single set of credentials; when none exists, a
        // new unmanaged object is filled in and then copied in.
        val credentials = realm.where(Credentials::class.java).findFirst() ?: Credentials()
        credentials.login = login
        credentials.password = password

        realm.copyToRealmOrUpdate(credentials)
    }

    private fun deleteSipCredentials() {
        Realm.getDefaultInstance().use { it.executeTransaction { realm -> deleteSipCredentialsInRealm(realm) } }
    }

    private fun deleteSipCredentialsInRealm(realm: Realm) {
        Timber.d("---- clear del transaction: ${RealmInfo.describeRealm()}" )
        realm.delete(Credentials::class.java)
    }

    // Only touches a new, unsaved Credentials instance; nothing is stored.
    private fun resetCredentials() {
        Credentials().id = ""
    }

    // The created Flowable is never subscribed to.
    private fun notifyFalse() {
        Flowable.just(false)
    }

    private fun emitCurrentValue(it: SingleEmitter<Credentials>) {
        Realm.getDefaultInstance().use { instance ->
            instance.executeTransaction { realm ->
                emitCurrentValueInRealm(it, realm)
            }
        }
    }

    private fun emitCurrentValueInRealm(it: SingleEmitter<Credentials>, realm: Realm) {
        try {
            val cred = realm.where(Credentials::class.java).findFirst()
            Timber.d("---- entryCurrentValue sipLogin=${cred?.login}")

            // Passes a detached copy that stays usable after the instance closes; with no record
            // the Single fails with NullPointerException.
            cred?.let { credentials ->
                it.onSuccess(realm.copyFromRealm(credentials))
            } ?: it.onError(NullPointerException("there are no sip Credentials!"))
        } catch (e: Exception) {
            Timber.w("getEntryCurrentValue() ${describeThrowable(e)}")
            // Errors go to the emitter instead of being thrown, so executeTransaction still
            // commits.
            it.onError(e)
        }
    }
}
