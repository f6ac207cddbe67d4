/*
 * Forwards the SIP service's getCurrentCall stream of RegistrationStatus values unchanged, with no
 * scheduling or mapping of its own.
 */
package com.mj.callapp.domain.interactor.sip

import app.sip.RegistrationStatus
import com.mj.callapp.domain.util.SipService
import io.reactivex.Observable
import rxaction.MaybeProvider

class SipCallStateSource(private val sipServiceWrapper: SipService)
    : MaybeProvider<RegistrationStatus> {

    override fun execute(): Observable< RegistrationStatus> = sipServiceWrapper.getCurrentCall()
}
