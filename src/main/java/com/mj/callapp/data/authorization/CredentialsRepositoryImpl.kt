/*
 * Serves SIP credentials from the DAO, converting stored entities to domain SipCredentials through
 * the mapper and logging each call with a realm description. Reads come either as a one-shot
 * Single or as Flowables. Both Flowables are subscribed and delivered on the Android main thread.
 * The one-shot read and the writes are marked WorkerThread and set no scheduler themselves.
 */
package com.mj.callapp.data.authorization

import androidx.annotation.WorkerThread
import api.BlockedUserStore
import api.SipCredentialsApi
import com.mj.callapp.data.authorization.datasource.dao.SipCredentialsDao
import com.mj.callapp.data.db.RealmInfo
import app.sip.SipCredentials
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import app.mapper.SipCredentialsMapper
import timber.log.Timber

class CredentialsRepositoryImpl(
    private val credentialsDao: SipCredentialsDao,
    private val databaseManager: BlockedUserStore,
    private val converter: SipCredentialsMapper
) : SipCredentialsApi {

    @WorkerThread
    override fun getSipAccounts(): Single<SipCredentials> {
        // Each emitted entity is logged before conversion, and a DAO error passes through
        // unchanged.
        return credentialsDao.getCurrentSipCredentials()
            .map {
                Timber.d("---- !!!!!!!!!!!!!!!!! getCredentials() $it ${RealmInfo.describeRealm()}")
                converter.entityToDomain(it)
            }
    }

    @WorkerThread
    override fun setSipCredentials(sipLogin: String, sipPassword: String): Completable {
        Timber.d("---- !!!!!!!!!!!!!!!!! saving credentials sipLogin=$sipLogin ${RealmInfo.describeRealm()}")
        // The Completable is returned as is, so the write runs on whichever scheduler the caller
        // subscribes on.
        return credentialsDao.saveSipCredentials(sipLogin, sipPassword)
    }

    @WorkerThread
    override fun clearSipCredentials(): Completable {
        Timber.d("---- !!!!!!!!!!!!!!!!! removeAllCredentials() ${RealmInfo.describeRealm()}")
        return credentialsDao.clearSipCredentials()
    }

    override fun isSipRegistered(): Flowable<Boolean> {
        Timber.d("---- !!!!!!!!!!!!!!!!! hasCredentials() ${RealmInfo.describeRealm()}")
        // Subscription and delivery are both on the main thread, so collectors can update the UI
        // directly.
        return credentialsDao.observeHasCredentials()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getSipCredentials(): Flowable<SipCredentials> {
        Timber.d("---- !!!!!!!!!!!!!!!!! getCredentialsFlowable() ${RealmInfo.describeRealm()}")
        return (credentialsDao.getSipCredentials()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread()))
            .map { converter.entityToDomain(it) }
    }
}
