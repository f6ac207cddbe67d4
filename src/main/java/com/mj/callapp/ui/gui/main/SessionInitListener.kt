package com.mj.callapp.ui.gui.main

import app.sip.RegistrationStatus
import timber.log.Timber

internal object SessionInitListener : (RegistrationStatus) -> Unit {
    override fun invoke(p1: RegistrationStatus) = onSessionInitialized(p1)

    /**
     * Ignores the registration status and logs the same two lines for every status.
     */
    fun onSessionInitialized(
        registrationStatus: RegistrationStatus,
    ) {
        Timber.b("----PROV_ Session initialized")
        Timber.b("Session initialized")
    }
}
