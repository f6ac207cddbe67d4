/*
 * Logs a fixed message when updating a missed call's sent time fails.
 */
package com.mj.callapp.ui.fcm

import timber.log.Timber

internal object MarkMissedError: Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Timber.e("Couldn't set missed status")
    }
}
