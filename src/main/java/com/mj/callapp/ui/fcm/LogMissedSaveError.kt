/*
 * Logs a failure to store a new missed-call entry through Timber.
 */
package com.mj.callapp.ui.fcm

import timber.log.Timber

internal object LogMissedSaveError: Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
