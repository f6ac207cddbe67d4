/*
 * Logs a failed incoming-call record save, with its stack trace, through Timber.
 */
package com.mj.callapp.ui.fcm

import timber.log.Timber

internal object LogCallSaveError: Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
