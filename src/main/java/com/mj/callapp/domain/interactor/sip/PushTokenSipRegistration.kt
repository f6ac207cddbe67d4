/*
 * Re-registers with SIP by passing an unregister to the command executor's executeWithRetry. Once
 * unregistering completes, it fetches the push token and registers with it and an empty second
 * argument.
 */
package com.mj.callapp.domain.interactor.sip

import com.mj.callapp.domain.util.SipCommandExecutor
import com.mj.callapp.domain.util.SipService
import io.reactivex.schedulers.Schedulers
import push.GetPushTokenUseCase
import rxaction.CompletableProvider

class PushTokenSipRegistration  (
    private val sipServiceWrapper: SipService,
    private val registerSipUseCase: RegisterSipInteractor,
    private val getPushTokenUseCase: GetPushTokenUseCase,
    private val executorCompletableWithReregister : SipCommandExecutor,
) : CompletableProvider {

    /**
     * The returned Completable covers only the unregister. The re-registration is subscribed
     * separately on the io scheduler inside doOnComplete, so its result and errors never reach
     * this caller.
     */
    override fun execute() = executorCompletableWithReregister.executeWithRetry {
        sipServiceWrapper.unregister()
            .doOnComplete {
                // Registers again with the push token once unregistering completes
                getPushTokenUseCase.execute().flatMap { pushToken ->
                    registerSipUseCase.execute(pushToken, "")
                }.subscribeOn(Schedulers.io()).subscribe({ }, { })
            }
    }
}
