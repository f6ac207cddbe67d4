/*
 * Completable counterpart of GenericSipCommandExecutor: it runs a SIP action and, on failure,
 * fetches a push token, re-registers SIP and runs the action once more. If the failure's cause is
 * a SessionStateException, the error is returned as is with no re-registration.
 */
package com.mj.callapp.domain.util

import com.mj.callapp.domain.interactor.sip.RegisterSipInteractor
import app.error3.SessionStateException
import io.reactivex.Completable
import push.GetPushTokenUseCase
import java.util.logging.Level
import java.util.logging.Logger

class SipCommandExecutor(
    private val registerSipUseCase: RegisterSipInteractor,
    private val getPushTokenUseCase: GetPushTokenUseCase
) {

    private val logger = Logger.getLogger(SipCommandExecutor::class.java.name)

    /** Runs the command; on failure re-registers SIP and runs it again, unless the cause is a session state error. */
    fun executeWithRetry(lambda: () -> Completable): Completable =
        lambda().onErrorResumeNext { error ->
            if (error.cause !is SessionStateException) {
                logger.log(Level.WARNING, "Couldn't run SIP command, will re-register", error)
                getPushTokenUseCase.execute().flatMap {
                    registerSipUseCase.execute(it, "")
                }.flatMapCompletable {
                    // A new Completable is built here; if it fails too, the error is passed on
                    // without another attempt.
                    lambda()
                }
            } else
                Completable.error(error)
        }
}
