/*
 * Registers with SIP in SMS mode. The push token, which here cannot be null, and the blob go to
 * the shared base registration use case unchanged.
 */
package com.mj.callapp.domain.interactor.sip

import app.sip.RegistrationStatus
import io.reactivex.Single
import rxaction.Action2Single

class RegisterSipWithTokenInteractor constructor(
        private val baseRegisterSipUseCase: BaseRegisterSipUseCase
) : Action2Single<String, String, RegistrationStatus> {
    override fun execute(fcmToken: String, enticeBlob: String): Single<RegistrationStatus> {
        return baseRegisterSipUseCase.register(fcmToken, enticeBlob, isSmsMode = true)
    }
}
