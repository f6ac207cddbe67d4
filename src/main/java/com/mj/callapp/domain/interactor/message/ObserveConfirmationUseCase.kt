/*
 * Exposes the SIP service's observeCallState() stream of ConfirmationMessage values to callers,
 * unchanged.
 */
package com.mj.callapp.domain.interactor.message

import app.sip.ConfirmationMessage
import com.mj.callapp.domain.util.SipService
import io.reactivex.Observable
import rxaction.MaybeProvider

class ObserveConfirmationUseCase(
    private val sipServiceWrapper: SipService
) : MaybeProvider<ConfirmationMessage> {

    /**
     * Returns an Observable, so more than one confirmation can be emitted.
     */
    override fun execute(): Observable<ConfirmationMessage> = sipServiceWrapper.observeCallState()
}
