/*
 * Success callback for token-change SIP registration; logs the resulting registration status.
 */
package com.mj.callapp.ui.fcm

import app.sip.RegistrationStatus
import timber.log.Timber

internal object OnSipRegistered: Function1<RegistrationStatus, Unit> {
    override fun invoke(status: RegistrationStatus) {
        Timber.d("Register to SIP result: $status")
    }
}
