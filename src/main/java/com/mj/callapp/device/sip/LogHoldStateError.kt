/*
 * Logs a passed throwable via Timber as an incomplete hold-state notification.
 */
package com.mj.callapp.device.sip

import timber.log.Timber

internal object LogHoldStateError : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        Timber.e(t, "notifyCallOnHoldState not completed")
    }
}
