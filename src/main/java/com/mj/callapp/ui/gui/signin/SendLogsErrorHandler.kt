/*
 * Logs a failed log upload at error level with the throwable's stack trace.
 */
package com.mj.callapp.ui.gui.signin

import timber.log.Timber

object SendLogsErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = logError(throwable)

    private fun logError(throwable: Throwable) {
        Timber.e(throwable, "Couldn't send logs")
    }
}
