/*
 * Toggles mute through the SIP service and returns its Completable unchanged, with no executor or
 * retry wrapping.
 */
package com.mj.callapp.domain.interactor.sip

import com.mj.callapp.domain.util.SipService
import io.reactivex.Completable
import rxaction.CompletableProvider

class ObserveSipStateInteractor constructor(
        private val sipServiceWrapper: SipService
) : CompletableProvider {

    override fun execute(): Completable {
        return sipServiceWrapper.toggleMute()
    }
}
