/*
 * Logs a passed throwable via Timber as an incomplete registration-state notification.
 */
package com.mj.callapp.device.sip

import timber.log.Timber

internal object LogRegistrationError : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        Timber.e(t, "notifyRegState not completed")
    }
}
