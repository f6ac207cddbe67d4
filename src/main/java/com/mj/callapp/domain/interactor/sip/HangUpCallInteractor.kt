/*
 * Hangs up the call with the given id through the SIP service, wrapped in the executor's
 * executeWithRetry. Unlike the re-registering variant, nothing else runs afterwards.
 */
package com.mj.callapp.domain.interactor.sip

import com.mj.callapp.domain.util.SipCommandExecutor
import com.mj.callapp.domain.util.SipService
import io.reactivex.Completable
import rxaction.Action1Completable

class HangUpCallInteractor constructor(private val sipServiceWrapper: SipService
        , private val executorCompletableWithReregister: SipCommandExecutor) : Action1Completable<String> {

    override fun execute(callId: String): Completable {
        return executorCompletableWithReregister.executeWithRetry {
            sipServiceWrapper.hangUp(callId)
        }
    }
}
