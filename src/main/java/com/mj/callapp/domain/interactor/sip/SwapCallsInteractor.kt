package com.mj.callapp.domain.interactor.sip

import com.mj.callapp.domain.util.SipService
import rxaction.CompletableProvider

/**
 * Swaps the two calls: the held one becomes active and the active one is put on hold.
 */
class SwapCallsInteractor(private val sipServiceWrapper: SipService) : CompletableProvider {
    override fun execute() = sipServiceWrapper.swapCalls()
}
