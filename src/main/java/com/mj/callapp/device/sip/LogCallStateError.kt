/*
 * Logs a passed throwable via Timber as an incomplete call-state notification.
 */
package com.mj.callapp.device.sip

import timber.log.Timber

internal object LogCallStateError : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        Timber.e(t, "notifyCallState not completed")
    }
}
