/*
 * Ends all calls by returning the SIP service's endAllCalls result directly to the caller.
 */
package com.mj.callapp.domain.interactor.sip

import com.mj.callapp.domain.util.SipService
import rxaction.CompletableProvider

class SipShutdown(private val sipServiceWrapper: SipService
) : CompletableProvider {

    override fun execute() =  sipServiceWrapper.endAllCalls()
}
