/*
 * Forwards the SIP service's getCallCount stream of integers to the caller without any
 * transformation.
 */
package com.mj.callapp.domain.interactor.sip

import com.mj.callapp.domain.util.SipService
import io.reactivex.Observable
import rxaction.MaybeProvider

class SipStatusCodeSource(private val sipServiceWrapper: SipService)
    : MaybeProvider<Int> {

    override fun execute(): Observable< Int> =  sipServiceWrapper.getCallCount()
}
