/*
 * Logs a failed CNAM save from a content-description features update.
 */
package com.mj.callapp.ui.fcm

import timber.log.Timber

internal object LogCnamError: Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
