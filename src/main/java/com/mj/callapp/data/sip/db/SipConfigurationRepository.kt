/*
 * Stores the SIP configuration in Realm as a CachedRecord, and the mapper converts between that
 * record and the domain SipConfiguration in both directions. Every path opens its own default
 * Realm instance and closes it when done: the read and write paths through use, the observed
 * stream through doFinally. A save overwrites through copyToRealmOrUpdate and carries over the
 * uuid of the first stored record, so the saved item keeps that identity.
 */
package com.mj.callapp.data.sip.db

import app.sip.SipConfiguration
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.realm.Realm
import io.realm.RealmResults
import app.mapper2.SipConfigurationMapper
import app.data.realm.CachedRecord
import timber.log.Timber

class SipConfigurationRepository(private val converter: SipConfigurationMapper) : SipConfigurationDao {

    /**
     * fromAction defers the transaction until subscription, and any Realm error reaches the
     * subscriber as onError.
     */
    override fun saveConfiguration(sipConfiguration: SipConfiguration) = Completable.fromAction {
        writeConfigurationToRealm(sipConfiguration)
    }

    /**
     * When nothing is stored, the IllegalArgumentException from the read becomes the Single's
     * error.
     */
    override fun getConfiguration() = Single.fromCallable { readConfigurationFromRealm() }

    /**
     * defer opens a fresh Realm per subscriber, on the subscribing thread, at subscribe time
     * rather than when this method is called.
     */
    override fun observeConfiguration(): Flowable<SipConfiguration> = Flowable.defer { Realm.getDefaultInstance().let { realm ->
        val results = realm.where(CachedRecord::class.java).findAll()
        // Emits on every change to the results, skips empty results, then maps the first record;
        // doFinally closes the Realm when the stream ends or is disposed.
        results.asFlowable()
                .doFinally { realm.close() }
                .filter { NotEmptyResultsPredicate(it) }
                .map { FirstResultMapper(it) }
                .map { converter.modelToDomain(it) }
    } }

    private fun readConfigurationFromRealm(): SipConfiguration = Realm.getDefaultInstance().use {
        val sipConfigurationModel = it.where(CachedRecord::class.java).findFirst()
                ?: throw IllegalArgumentException("No configuration")
        converter.modelToDomain(sipConfigurationModel)
    }

    private fun writeConfigurationToRealm(sipConfiguration: SipConfiguration) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { realmInstance ->
                saveConfigurationInTransaction(sipConfiguration, realm, realmInstance)
            }
        }
    }

    private fun saveConfigurationInTransaction(sipConfiguration: SipConfiguration,
                                               realm: Realm,
                                               realmInstance: Realm) {
        val cachedRecord = realmInstance.where(CachedRecord::class.java).findFirst()

        val uuid = cachedRecord?.uuid
        val item = converter.domainToModel(sipConfiguration)
        // With no stored record, the item keeps whatever uuid the mapper assigned.
        uuid?.let { item.uuid = it }
        realm.copyToRealmOrUpdate(item)

        Timber.d("---- setConfiguration() done")
    }

    private object NotEmptyResultsPredicate : (RealmResults<CachedRecord>) -> Boolean {
        override fun invoke(it: RealmResults<CachedRecord>) = !it.isEmpty()
    }

    private object FirstResultMapper : (RealmResults<CachedRecord>) -> CachedRecord {
        /**
         * Reached only after the non-empty filter in observeConfiguration.
         */
        override fun invoke(it: RealmResults<CachedRecord>): CachedRecord = it.first()!!
    }
}
