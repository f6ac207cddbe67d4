/*
 * Passes through the SIP service's isRegistered stream, which reports whether the service is
 * registered.
 */
package com.mj.callapp.domain.interactor.sip

import com.mj.callapp.domain.util.SipService
import io.reactivex.Observable
import rxaction.MaybeProvider

class SipReadySource(private val sipServiceWrapper: SipService)
    : MaybeProvider<Boolean> {

    override fun execute(): Observable<Boolean> = sipServiceWrapper.isRegistered()
}
