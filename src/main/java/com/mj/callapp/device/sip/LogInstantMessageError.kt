/*
 * Logs a passed throwable via Timber as an incomplete instant-message notification.
 */
package com.mj.callapp.device.sip

import timber.log.Timber

internal object LogInstantMessageError : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        Timber.e(t, "notifyInstantMessage not completed")
    }
}
