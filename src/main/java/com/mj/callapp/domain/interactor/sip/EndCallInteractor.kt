/*
 * Ends a call by accepting the call with the given id and hanging up the other one, wrapped in the
 * shared SIP command executor's executeWithRetry.
 */
package com.mj.callapp.domain.interactor.sip

import com.mj.callapp.domain.util.SipCommandExecutor
import com.mj.callapp.domain.util.SipService
import io.reactivex.Completable
import rxaction.Action1Completable

class EndCallInteractor constructor(
        private val sipServiceWrapper: SipService, private val registerSipUseCase: RegisterSipInteractor
        , private val executorCompletableWithReregister: SipCommandExecutor) : Action1Completable<String> {

    /**
     * Issues acceptCallAndHangUpOther for the given call id through the executor's executeWithRetry wrapper.
     */
    override fun execute(callId: String): Completable {
        // The command is built inside a lambda, so when it is created is left to the executor.
        return executorCompletableWithReregister.executeWithRetry {
            sipServiceWrapper.acceptCallAndHangUpOther(callId)
        }
    }
}
