/*
 * Logs a failed initial data update through Timber, passing the throwable for its stack trace and
 * appending its describeThrowable text.
 */
package com.mj.callapp.ui.gui.signin

import phone.describeThrowable
import timber.log.Timber

object InitialDataUpdateFailureLogger: (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = logError(throwable)

    private fun logError(throwable: Throwable) {
        Timber.e(throwable, "update initial data failed ${throwable.describeThrowable()}")
    }
}
