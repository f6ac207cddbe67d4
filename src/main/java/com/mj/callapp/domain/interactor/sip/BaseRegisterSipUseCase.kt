/*
 * Registers with the SIP service through a chain of single-result steps on the io scheduler. It
 * waits for the credentials lookup, then the cnam lookup, then the save of the entice blob, and
 * only then calls register with the push token, blob, cnam and mode flag. A failed register
 * triggers stopEnqueuedCall and one more register attempt, and a failure of that second attempt
 * reaches the subscriber.
 */
package com.mj.callapp.domain.interactor.sip

import app.cnam3.CnamListSource
import app.sip.RegistrationStatus
import com.mj.callapp.domain.interactor.authorization.GetSipCredentialsUseCase
import com.mj.callapp.domain.util.SipService
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.logging.Logger
import phone.describeThrowable
import repository.CallRepository
import rxaction.Action3Single

open class BaseRegisterSipUseCase(private val sipServiceWrapper: SipService,
                                  private val credentialsUseCase: GetSipCredentialsUseCase,
                                  private val getCnamUseCase: CnamListSource,
                                  private val saveEnticeBlobUseCase: CallRepository)
    : Action3Single<String, String, Boolean, RegistrationStatus> {

    private val  logger : Logger = Logger.getLogger(this.javaClass.getName())
    fun register(fcmToken: String, enticeBlob: String, isSmsMode: Boolean)
            : Single<RegistrationStatus> {
          val sipCredentialsValue = credentialsUseCase.execute().subscribeOn(Schedulers.io())
             return sipCredentialsValue.flatMap    {
              sipCredentials ->
                  val phoneNumberValue = getCnamUseCase.execute().subscribeOn(Schedulers.io())
                  phoneNumberValue.flatMap { cnam ->
                      val sbout = "BaseRegisterSipUseCase ---- "+cnam+" "+enticeBlob+" "+isSmsMode
                      println(sbout)
                      // toSingle { Unit } turns the save's completion into a value so flatMap can
                      // chain the register call after it; a failed save ends the chain before
                      // register runs.
                      saveEnticeBlobUseCase.execute(enticeBlob).subscribeOn(Schedulers.io()).toSingle { Unit }.flatMap {
                          sipServiceWrapper.register(fcmToken, enticeBlob, cnam, isSmsMode).onErrorResumeNext({ throwable: Throwable ->
                              println("BaseRegisterSipUseCase "+describeThrowable(throwable))
                              // On failure, stop the enqueued call and register once more
                              sipServiceWrapper.stopEnqueuedCall().andThen(sipServiceWrapper.register(fcmToken, enticeBlob, cnam, isSmsMode))
                          })
                      }.subscribeOn(Schedulers.io())
                  }
            }
    }

    /**
     * Maps the generic parameters in order: p is the push token, r the entice blob and q the
     * SMS-mode flag.
     */
    override fun execute(p: String, r: String, q: Boolean): Single<RegistrationStatus> = register(p, r, q)

}
