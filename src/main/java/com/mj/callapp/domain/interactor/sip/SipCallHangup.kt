/*
 * Hangs up the call with the given id by wrapping the SIP service's hangUpCall in the command
 * executor's executeWithRetry; execute forwards its single argument to createCompletable.
 */
package com.mj.callapp.domain.interactor.sip

import com.mj.callapp.domain.util.SipCommandExecutor
import com.mj.callapp.domain.util.SipService
import io.reactivex.Completable
import rxaction.Action1Completable

class SipCallHangup(private val sipServiceWrapper: SipService,
                    private val executorCompletableWithReregister: SipCommandExecutor

) : Action1Completable<String> {

    fun createCompletable(callId: String): Completable  = executorCompletableWithReregister.executeWithRetry {
        sipServiceWrapper.hangUpCall(callId)
    }

    override fun execute(p: String): Completable = createCompletable(p)
}
