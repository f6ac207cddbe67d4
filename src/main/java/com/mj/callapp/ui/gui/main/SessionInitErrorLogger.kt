/*
 * A stateless error callback that logs a failed session init twice, once without and once with a
 * prefix.
 */
package com.mj.callapp.ui.gui.main

import timber.log.Timber

private object SessionInitErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = logError(e)

    private fun logError(e: Throwable) {
        Timber.e(e, "Couldn't init session")
        Timber.e(e, "----PROV_ Couldn't init session")
    }
}
