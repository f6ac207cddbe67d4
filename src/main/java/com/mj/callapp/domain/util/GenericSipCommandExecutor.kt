/*
 * Wraps a SIP command that yields a Single so that a failed run gets one recovery attempt: fetch a
 * push token, register SIP with it, then build and run the command again. Failures whose cause is
 * a SessionStateException skip recovery and reach the caller unchanged.
 */
package com.mj.callapp.domain.util

import com.mj.callapp.domain.interactor.sip.RegisterSipInteractor
import app.error3.SessionStateException
import io.reactivex.Single
import push.GetPushTokenUseCase
import java.util.logging.Level
import java.util.logging.Logger

class GenericSipCommandExecutor(
    private val registerSipUseCase: RegisterSipInteractor,
    private val getPushTokenUseCase: GetPushTokenUseCase
) {

    private val logger = Logger.getLogger(GenericSipCommandExecutor::class.java.name)

    /** Runs the command; on failure re-registers SIP and runs it again, unless the cause is a session state error. */
    fun <T> executeGeneric(lambda: () -> Single<T>): Single<T> =
        lambda().onErrorResumeNext { error ->
            if (error.cause !is SessionStateException) {
                logger.log(Level.WARNING, "Couldn't run SIP command, will re-register", error)
                getPushTokenUseCase.execute().flatMap {
                    // The token is passed with an empty second argument, and the registration
                    // result is ignored apart from gating the retry.
                    registerSipUseCase.execute(it, "")
                }.flatMap {
                    // The lambda is called again to build a fresh Single; if this second run
                    // fails, that error goes to the subscriber with no further retry.
                    lambda()
                }
            } else
                Single.error(error)
        }
}
