/*
 * Logs a failed contacts dirty-flag update from a content-description push.
 */
package com.mj.callapp.ui.fcm

import timber.log.Timber

internal object LogContactsInvalidateError: Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
