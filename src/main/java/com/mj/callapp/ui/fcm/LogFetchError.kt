/*
 * Logs a failed remote contacts pull from a custom notification.
 */
package com.mj.callapp.ui.fcm

import timber.log.Timber

internal object LogFetchError: Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
