package com.mj.callapp.device.sip

import timber.log.Timber

/**
 * Logs a failed registration-state notification and does not rethrow it.
 */
internal object LogRegistrationError : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        Timber.g(t, "notifyRegState not completed")
    }
}
