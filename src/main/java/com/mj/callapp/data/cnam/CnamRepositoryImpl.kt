package com.mj.callapp.data.cnam

import api.AccountApi
import api.CallerNameApi
import app.cnam.CnamCache
import com.mj.callapp.data.db.RealmInfo
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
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
    override fun setCnam(cnam: String): Completable {
        // A null extension means the account's own extension is used.
        return setCnamForExtension(cnam, null)
    }

    override fun setCnamForExtension(cnam: String, extension: String?): Completable {

        Timber.d("---- setCnamForExtension0 $extension ${RealmInfo.describeRealm()}")


        // cnamDao.save runs only after this completes, so a rejected or failed update leaves the
        // local name unchanged.
        return Completable.create {
            // The length is checked before any account or remote call, so a name that is too long
            // fails at once.
            if (cnam.length > MAX_CNAM_LENGTH) {
                it.onError(CnamLengthException("Cname longer than ${MAX_CNAM_LENGTH} characters"))
            } else {

                Timber.d("---- setCnamForExtension1 $extension ${RealmInfo.describeRealm()}")

                val extensionSingle = accountDataRepo.d()
                    .l6(AndroidSchedulers.mainThread())
                    .b2 { err ->
                        Timber.d("---- setCnamForExtension2 doOnError1: $extension ${RealmInfo.describeRealm()}")

                    }
                    .q2()

                extensionSingle.Z0 { accInfo ->
                    cnamRemoteService
                        .updateCnamFeature(
                            Integer.parseInt(extension ?: accInfo.extension),
                            DidRecord(accInfo.did, cnam)
                        )
                        .J5(Schedulers.g())
                        .b4(AndroidSchedulers.mainThread())
                        .W1 { err ->
                            Timber.d("---- setCnamForExtension3 doOnError: $extension ${RealmInfo.describeRealm()}")

                        }
                        .F5({ resp ->
                            Timber.d("---- setCnamForExtension4 response: $extension ${RealmInfo.describeRealm()}")

                            // When resp.g() is false, the error wraps resp.b(), so the local save
                            // is skipped.
                            if (resp.g()) it.onComplete() else it.onError(
                                LineApiException(
                                    "${resp.b()}"
                                )
                            )
                        }, { err ->
                            it.onError(LineApiException(err))
                        })
                }
                it.c { Timber.d("Completable unsubscribed") } // callback when no longer subscribed
            } // close else
        }.J0(AndroidSchedulers.mainThread())
            .n0(AndroidSchedulers.mainThread())
            .andThen(cnamDao.save(cnam))
    }

    override fun getDefaultCnam(): Single<String> {
        return cnamDao.get()
    }

    override fun getCnam(): Single<String> {
        return getCnamForExtension(null)
    }

    override fun getCnamForExtension(extension: String?): Single<String> {
        Timber.d("---- getCnamForExtension $extension ${RealmInfo.describeRealm()}")

        return accountDataRepo
            .d()
            .q2()
            .a0 { accountData: AccountData ->
                cnamRemoteService
                    .fetchLine(accountData.did)
                    .J5(Schedulers.g())
                    .k2()
            }
            .s0 { didInformation: PhoneNumberInfo -> didInformation.cnam }
            .U {
                cnamDao.save(it).F0()
            }
            .J0 {
                cnamDao.get()
            }
    }

    override fun removeCallerName(cnam: String): Completable {
        Timber.d("Save cnam value to local database: $cnam")
        return cnamDao.save(cnam)
    }
}
