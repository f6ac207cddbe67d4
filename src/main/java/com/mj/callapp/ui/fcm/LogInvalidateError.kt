/*
 * Logs a failed contacts dirty-flag update from a custom notification.
 */
package com.mj.callapp.ui.fcm

import timber.log.Timber

internal object LogInvalidateError: Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
