/*
 * Logs a failed remote contacts pull from a content-description push.
 */
package com.mj.callapp.ui.fcm

import timber.log.Timber

internal object LogContactsFetchError: Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
