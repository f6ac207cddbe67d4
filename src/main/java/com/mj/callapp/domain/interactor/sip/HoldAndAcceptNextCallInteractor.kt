/*
 * Accepts the call with the given id and holds the other one, by wrapping acceptCallAndHoldOther
 * in the executor's executeWithRetry.
 */
package com.mj.callapp.domain.interactor.sip

import com.mj.callapp.domain.util.SipCommandExecutor
import com.mj.callapp.domain.util.SipService
import io.reactivex.Completable
import rxaction.Action1Completable

class HoldAndAcceptNextCallInteractor constructor(
        private val sipServiceWrapper: SipService
        , private val registerSipUseCase: RegisterSipInteractor,
        private val executorCompletableWithReregister: SipCommandExecutor) :
        Action1Completable<String> {

    override fun execute(callId: String): Completable {

        // Prints the call id to standard output, then accepts that call, holding the other, through
        // executeWithRetry.
        println("HoldAndAcceptNextCallUseCase: execute with callId=$callId;")

        // The println runs once, when execute is called, and not on each subscription to the
        // returned Completable.
        return executorCompletableWithReregister.executeWithRetry {
            sipServiceWrapper.acceptCallAndHoldOther(callId)
        }
    }
}
