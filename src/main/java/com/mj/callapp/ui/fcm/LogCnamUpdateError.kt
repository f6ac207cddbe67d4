/*
 * Logs a failed CNAM save from a version 2 custom notification.
 */
package com.mj.callapp.ui.fcm

import timber.log.Timber

internal object LogCnamUpdateError: Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
