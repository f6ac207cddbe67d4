/*
 * Turns hold on or off for the given call directly on the SIP service, without the retry executor
 * that the toggle variant uses.
 */
package com.mj.callapp.domain.interactor.sip

import com.mj.callapp.domain.util.SipService
import io.reactivex.Completable
import rxaction.Action2Completable

class SetCallHoldInteractor constructor(
        private val sipServiceWrapper: SipService
) :
        Action2Completable<String, Boolean> {
    override fun execute(callId: String, hold: Boolean): Completable {

        return sipServiceWrapper.holdCall(callId, hold)
    }
}
