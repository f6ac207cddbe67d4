/*
 * Reads and updates the caller name for the account's line, with the remote LineService as the
 * source and CnamCache as a local copy. An update checks the length, takes the first account
 * settings, parses the extension number and calls the remote update. It saves locally only after
 * the remote call completes. A read fetches the line for the account's DID, caches the returned
 * name, and falls back to the cached name on any error.
 */
package com.mj.callapp.data.cnam

import api.AccountApi
import api.CallerNameApi
import app.cnam.CnamCache
import com.mj.callapp.data.db.RealmInfo
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import api.line.LineApiException
import api.line.LineService
import model.DidRecord
import app.sip.AccountData
import app.telephony.PhoneNumberInfo
import timber.log.Timber
import validation.CnamLengthException

internal class CnamRepositoryImpl(
    private val cnamRemoteService: LineService,
    private val accountDataRepo: AccountApi,
    private val cnamDao: CnamCache
) : CallerNameApi {
    override fun setCallerName(cnam: String): Completable {
        // A null extension makes the update use the account's own extension.
        return setCnamWithExtension(cnam, null)
    }

    override fun setCnamWithExtension(cnam: String, extension: String?): Completable {

        Timber.d("---- setCnamForExtension0 $extension ${RealmInfo.describeRealm()}")


        // andThen runs the local save only after this block calls onComplete, so every onError
        // path below leaves the cache unchanged.
        return Completable.create {
            // A 16-character name fails here with CnamLengthException before any account or
            // network call is made, while exactly 15 characters passes.
            if (cnam.length > MAX_CNAM_LENGTH) {
                it.onError(CnamLengthException("Cname longer than ${MAX_CNAM_LENGTH} characters"))
            } else {

                Timber.d("---- setCnamForExtension1 $extension ${RealmInfo.describeRealm()}")

                // Collects both nested subscriptions so that cancelling the outer Completable
                // disposes them through setCancellable below.
                val disposables = CompositeDisposable()
                val extensionSingle = accountDataRepo.getAccountSettings()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnError { err ->
                        Timber.d("---- setCnamForExtension2 doOnError1: $extension ${RealmInfo.describeRealm()}")

                    }
                    .firstOrError()

                disposables.add(extensionSingle.subscribe({ accInfo ->
                    val extNumber = try {
                        // An explicit extension takes priority over the account's. A non-numeric
                        // value such as "12a" ends the Completable with NumberFormatException, and
                        // no remote call is made.
                        Integer.parseInt(extension ?: accInfo.extension)
                    } catch (e: NumberFormatException) {
                        it.onError(e)
                        return@subscribe
                    }
                    disposables.add(cnamRemoteService
                        .updateCnamFeature(
                            extNumber,
                            DidRecord(accInfo.did, cnam)
                        )
                        .subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError { err ->
                            Timber.d("---- setCnamForExtension3 doOnError: $extension ${RealmInfo.describeRealm()}")

                        }
                        .subscribe({ resp ->
                            Timber.d("---- setCnamForExtension4 response: $extension ${RealmInfo.describeRealm()}")

                            // When resp.isSuccessful() is false, the error wraps resp.code(), so the local save
                            // is skipped.
                            if (resp.isSuccessful()) it.onComplete() else it.onError(
                                LineApiException(
                                    "${resp.code()}"
                                )
                            )
                        }, { err ->
                            it.onError(LineApiException(err))
                        }))
                }, { err ->
                    it.onError(err)
                }))
                it.setCancellable { Timber.d("Completable unsubscribed"); disposables.dispose() } // callback when no longer subscribed
            } // close else
        }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .andThen(cnamDao.save(cnam))
    }

    override fun getDefaultCnam(): Single<String> {
        // Reads only the local cache and makes no remote call.
        return cnamDao.get()
    }

    override fun getCallerName(): Single<String> {
        return getCnamForExtension(null)
    }

    override fun getCnamForExtension(extension: String?): Single<String> {
        Timber.d("---- getCnamForExtension $extension ${RealmInfo.describeRealm()}")

        return accountDataRepo
            .getAccountSettings()
            .firstOrError()
            .flatMap { accountData: AccountData ->
                cnamRemoteService
                    .fetchLine(accountData.did)
                    .subscribeOn(Schedulers.single())
                    .firstOrError()
            }
            .map { didInformation: PhoneNumberInfo -> didInformation.cnam }
            .doOnSuccess {
                // The save is started without waiting, so its outcome neither delays nor changes
                // the emitted name.
                cnamDao.save(it).subscribe()
            }
            .onErrorResumeNext {
                // A failure from the settings, the fetch or the mapping returns the cached name
                // instead, so the caller sees an error only when the cache read also fails.
                cnamDao.get()
            }
    }

    override fun removeCallerName(cnam: String): Completable {
        Timber.d("Save cnam value to local database: $cnam")
        // Only writes the given value to the local cache, with no remote call.
        return cnamDao.save(cnam)
    }
}
