/*
 * Reads the stored SIP configuration from the SipApi repository as a Single, with no mapping,
 * retry or error handling added here.
 */
package com.mj.callapp.domain.interactor.sip

import api.SipApi
import app.sip.SipConfiguration
import io.reactivex.Single
import rxaction.SingleProvider

class GetSipConfigurationInteractor constructor(
        private val sipConfigurationRepository: SipApi
) : SingleProvider<SipConfiguration> {

    /**
     * The repository result is passed through as is.
     */
    override fun execute(): Single<SipConfiguration> {
        return sipConfigurationRepository.getSipConfiguration()
    }
}
