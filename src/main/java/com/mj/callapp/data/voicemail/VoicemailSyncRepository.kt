/*
 * Implements VoicemailApi mostly by passing calls straight to the local VoicemailRepository.
 * deleteVoicemail and disableVoicemail first load account details, convert the extension to an Int
 * and call the remote VoicemailSource on Schedulers.single(). The remote results then feed the
 * local repository: a successful delete removes the cached entry, and fetched voicemails are
 * written through updateVoicemails. The settings, ring and email methods do no work.
 */
package com.mj.callapp.data.voicemail

import api.AccountApi
import api.VoicemailApi
import com.mj.callapp.data.voicemail.db.VoicemailRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.sip.VoicemailMessage
import app.sip.VoicemailStatus
import phone.currentThreadLabel
import phone.describeThrowable
import remote.ResponseException
import remote.VoicemailSource
import timber.log.Timber

class VoicemailSyncRepository(
        private val voicemailRemoteService: VoicemailSource,
        private val voicemailDao: VoicemailRepository,
        private val accountDataRepo: AccountApi
): VoicemailApi {

    override fun deleteAllVoicemails(): Completable {
        return voicemailDao.markAllVoicemailsAsHeard2()
    }


    override fun deleteVoicemail(voiceMailId: String): Completable {
        // Errors from the account lookup, from a non-numeric extension in toInt, or from the
        // remote call end the returned Completable with that error.
        return accountDataRepo.getAccountDetails().flatMapObservable{ account->

            voicemailRemoteService.deleteVoicemail(account.extension.toInt(), voiceMailId)
                    .subscribeOn(Schedulers.single())

        }.flatMapCompletable { response ->
            if(response.isSuccessful){
                // remove from local cache
                voicemailDao.deleteVoicemail2(voiceMailId)
            } else {
                // A response that is not successful becomes an error carrying the HTTP code, and
                // the local entry is kept; for example, 404 gives "returned:404".
                Completable.error(ResponseException("returned:" + response.code()))
            }
        }

    }

    override fun getVoicemails(): Single<List<VoicemailMessage>> {
        return voicemailDao.getNotNotifiedVoicemails()
    }

    override fun getVoicemailCount(): Flowable<Int>? {
        return voicemailDao.observeUnheardCount()
    }

    override fun observeVoicemails(): Flowable<List<VoicemailMessage>> {
        return voicemailDao.getAllVoicemails2()
    }

    override fun setVoicemailLimit(count: Int): Completable {
        return voicemailDao.setUnheardCount(count)
    }


    override fun getVoicemailSettings(): Single<VoicemailStatus> {
        // Returns a newly constructed default VoicemailStatus without contacting any source.
        return Single.just( VoicemailStatus() )
    }




    override fun enableVoicemail(): Completable {
        return voicemailDao.incrementUnheardCount()
    }

    override fun disableVoicemail(): Completable {
        Timber.d("pullVoicemailFromOrigin")
        // Account lookup failures are logged here and still reach the subscriber.
        val completable = accountDataRepo.getAccountDetails().doOnError {
            Timber.e("### ${describeThrowable(it)} ${currentThreadLabel()}")
        }.flatMapCompletable { account ->
            Timber.d(" ### flat map => " + currentThreadLabel())

            // The fetched list goes to updateVoicemails, so local storage changes only after a
            // successful fetch.
            voicemailRemoteService.fetchVoicemails( account.extension.toInt() )
                    .subscribeOn(Schedulers.single())
                    .flatMapCompletable{ voicemails ->
                        voicemailDao.updateVoicemails(voicemails)
                    }
                    .doOnError {
                        Timber.e("### pullVoicemailFromOrigin ${describeThrowable(it)} ${currentThreadLabel()}")
                    }

        }

        return completable
    }


    /**
     * Completes at once and ignores both arguments.
     */
    override fun setVoicemailRing( enable:String, ringTimeDuration:String? ): Completable {
        return Completable.complete()
    }

    /**
     * Also completes at once without storing anything.
     */
    override fun setVoicemailEmail( enable:String, email:String? ): Completable {
        return Completable.complete()
    }

}
