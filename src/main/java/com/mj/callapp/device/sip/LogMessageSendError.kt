/*
 * Logs a passed throwable via Timber with the instant-message not-completed text.
 */
package com.mj.callapp.device.sip

import timber.log.Timber

internal object LogMessageSendError : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        Timber.e(t, "notifyInstantMessage not completed")
    }
}
