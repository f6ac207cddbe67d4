/*
 * Sends a DTMF string through the SIP service, passing it as is, with no validation or retry
 * wrapping.
 */
package com.mj.callapp.domain.interactor.sip

import com.mj.callapp.domain.util.SipService
import io.reactivex.Completable
import rxaction.Action1Completable

class SendDtmfInteractor constructor(
        private val sipServiceWrapper: SipService
) : Action1Completable<String> {
    override fun execute(dtmf: String): Completable {
        return sipServiceWrapper.sendDtmf(dtmf)
    }
}
