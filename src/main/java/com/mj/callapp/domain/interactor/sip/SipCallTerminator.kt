/*
 * Accepts the call with the given id by wrapping the SIP service's acceptCall in the command
 * executor's executeWithRetry; execute passes its argument to createCompletable.
 */
package com.mj.callapp.domain.interactor.sip

import com.mj.callapp.domain.util.SipCommandExecutor
import com.mj.callapp.domain.util.SipService
import io.reactivex.Completable
import rxaction.Action1Completable

class SipCallTerminator(private val sipServiceWrapper: SipService,
                        private val registerSipUseCase: RegisterSipInteractor,
                        private val executorCompletableWithReregister: SipCommandExecutor
) : Action1Completable<String> {

    /**
     * acceptCall sits inside the lambda, so it runs only when the executor invokes that lambda.
     */
    fun createCompletable(callId: String): Completable =
        executorCompletableWithReregister.executeWithRetry { sipServiceWrapper.acceptCall(callId) }

    override fun execute(p: String): Completable = createCompletable(p)
}
