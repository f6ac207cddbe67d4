/*
 * Error callback for updating a number's unblock status that logs one fixed debug message through
 * Timber.
 */
package com.mj.callapp.ui.gui.main

import timber.log.Timber

object UnblockStatusErrorLogger : Function1<Throwable, Unit> {
    fun logUnblockStatusError(e: Throwable) {
        Timber.d("MainActivity Unable to update call unblock status in db")
    }

    override fun invoke(e: Throwable) {
        logUnblockStatusError(e)
    }
}
