/*
 * Forwards an integer event to the SIP service's setAudioMode, so the event value is used as the
 * audio mode.
 */
package com.mj.callapp.domain.interactor.sip

import com.mj.callapp.domain.util.SipService
import io.reactivex.Completable
import rxaction.Action1Completable

class SendCallEventInteractor constructor(
        private val sipServiceWrapper: SipService
) : Action1Completable<Int> {

    override fun execute(event: Int): Completable {
        return sipServiceWrapper.setAudioMode(event)
    }
}
