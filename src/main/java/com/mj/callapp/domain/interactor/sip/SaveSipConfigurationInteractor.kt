/*
 * Stores the given SIP configuration through the SipApi repository and returns its Completable
 * directly, so errors and threading are whatever the repository provides.
 */
package com.mj.callapp.domain.interactor.sip

import api.SipApi
import app.sip.SipConfiguration
import io.reactivex.Completable
import rxaction.Action1Completable

class SaveSipConfigurationInteractor constructor(
        private val sipConfigurationRepository: SipApi
) : Action1Completable<SipConfiguration> {

    override fun execute(sipConfiguration: SipConfiguration): Completable {
        return sipConfigurationRepository.setSipConfiguration(sipConfiguration)
    }
}
