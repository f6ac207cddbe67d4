/*
 * Error callback for updating a number's block status that writes one fixed debug message through
 * Timber.
 */
package com.mj.callapp.ui.gui.main

import timber.log.Timber

object BlockStatusErrorLogger : Function1<Throwable, Unit> {
    fun logBlockStatusError(e: Throwable) {
        Timber.d("MainActivity Unable to update call block status in db")
    }

    override fun invoke(e: Throwable) {
        logBlockStatusError(e)
    }
}
