/*
 * Registration-status callback that only writes two debug lines through Timber. The
 * RegistrationStatus argument it receives is never read.
 */
package com.mj.callapp.ui.gui.main

import app.sip.RegistrationStatus
import timber.log.Timber

internal object SessionInitListener : (RegistrationStatus) -> Unit {
    override fun invoke(p1: RegistrationStatus) = onSessionInitialized(p1)

    fun onSessionInitialized(
        registrationStatus: RegistrationStatus,
    ) {
        Timber.d("----PROV_ Session initialized")
        Timber.d("Session initialized")
    }
}
