/*
 * Logs only the cause of a failed push-triggered SIP register.
 */
package com.mj.callapp.ui.fcm

import timber.log.Timber

internal object OnRegisterError: Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Timber.d("Error sending register! ${e.cause}")
    }
}
