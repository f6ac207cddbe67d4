/*
 * Returns the SIP service's reconnect Completable unchanged, adding no scheduling or retry of its
 * own.
 */
package com.mj.callapp.domain.interactor.sip

import com.mj.callapp.domain.util.SipService
import io.reactivex.Completable
import rxaction.CompletableProvider

class SipStopCompletable(private val sipServiceWrapper: SipService) : CompletableProvider {

    override fun execute(): Completable = sipServiceWrapper.reconnect()
}
