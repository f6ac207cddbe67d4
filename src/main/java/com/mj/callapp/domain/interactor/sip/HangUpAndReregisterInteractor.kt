/*
 * Hangs up a call through the SIP service inside executeWithRetry and, when the hang-up completes,
 * fetches a push token and registers with SIP again. The returned Completable ends with the
 * hang-up, while registration runs in its own subscription. Both the result and any error of that
 * registration are dropped.
 */
package com.mj.callapp.domain.interactor.sip

import push.GetPushTokenUseCase
import com.mj.callapp.domain.util.SipCommandExecutor
import com.mj.callapp.domain.util.SipService
import io.reactivex.Completable
import rxaction.Action1Completable

class HangUpAndReregisterInteractor constructor(
        private val sipServiceWrapper: SipService
        , private val registerSipUseCase: RegisterSipInteractor,
        private val getPushTokenUseCase: GetPushTokenUseCase,
        private val executorCompletableWithReregister: SipCommandExecutor) :
        Action1Completable<String> {

    override fun execute(callId: String): Completable {

        return executorCompletableWithReregister.executeWithRetry {
            sipServiceWrapper.hangUp(callId)
                    .doOnComplete {
                        // Re-registration runs detached from the returned Completable
                        getPushTokenUseCase.execute()
                                .flatMap { token -> registerSipUseCase.execute(token, callId) }
                                .subscribe({ }, { })
                    }

        }
    }
}
