/*
 * Stores SIP credentials. Execute takes sipAlias and sipToken out of SipParams and passes them, in
 * that order, to setSipCredentials.
 */
package com.mj.callapp.domain.interactor.authorization

import api.SipCredentialsApi
import app.sip.SipParams
import rxaction.Action1Completable

class SipCredentialsUseCase(
    private val sipCredentialsRepository: SipCredentialsApi
) : Action1Completable<SipParams> {

    override fun execute(parameter: SipParams) =
        sipCredentialsRepository.setSipCredentials(parameter.sipAlias, parameter.sipToken)
}
