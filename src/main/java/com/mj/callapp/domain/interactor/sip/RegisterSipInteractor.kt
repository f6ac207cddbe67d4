package com.mj.callapp.domain.interactor.sip

import app.sip.RegistrationStatus
import io.reactivex.Single
import rxaction.Action2Single

class RegisterSipInteractor constructor(
        private val baseRegisterSipUseCase: BaseRegisterSipUseCase
) : Action2Single<String?, String, RegistrationStatus> {
    override fun execute(fcmToken: String?, enticeBlob: String): Single<RegistrationStatus> {
        // A null push token becomes an empty string; this is the call (not SMS) registration.
        return baseRegisterSipUseCase.register(fcmToken ?: "", enticeBlob, isSmsMode = false)
    }
}
