/*
 * Unregisters from SIP through the service and replaces any error with completion, so callers
 * never receive an unregister failure.
 */
package com.mj.callapp.domain.interactor.sip

import com.mj.callapp.domain.util.SipService
import io.reactivex.Completable
import rxaction.CompletableProvider

class UnregisterSipInteractor constructor(
        private val sipServiceWrapper: SipService
) : CompletableProvider {

    override fun execute(): Completable {
        return sipServiceWrapper.unregister().onErrorResumeNext {
            return@onErrorResumeNext Completable.complete()
        }
    }


}
