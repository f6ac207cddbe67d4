/*
 * Success callback for SIP registration that writes the returned RegistrationStatus to the debug
 * log using its string form.
 */
package com.mj.callapp.ui.gui.main

import app.sip.RegistrationStatus
import timber.log.Timber

object RegisterResultLogger : Function1<RegistrationStatus, Unit> {
    fun logRegisterResult(result: RegistrationStatus) {
        Timber.d("Register to SIP result: $result")
    }

    override fun invoke(result: RegistrationStatus) {
        logRegisterResult(result)
    }
}
