/*
 * Success callback for a push-triggered SIP register; logs a fixed message and ignores the status.
 */
package com.mj.callapp.ui.fcm

import app.sip.RegistrationStatus
import timber.log.Timber

internal object OnRegisterSent: Function1<RegistrationStatus, Unit> {
    override fun invoke(status: RegistrationStatus) {
        Timber.d("Register on Fcm sent successfully!")
    }
}
