/*
 * Logs a passed throwable via Timber as an incomplete incoming-call notification.
 */
package com.mj.callapp.device.sip

import timber.log.Timber

internal object LogIncomingCallError : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        Timber.e(t, "notifyIncomingCall not completed")
    }
}
