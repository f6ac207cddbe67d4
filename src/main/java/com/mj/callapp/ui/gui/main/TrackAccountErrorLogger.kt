/*
 * Error callback for tracking account data that writes the throwable's string form to the debug
 * log.
 */
package com.mj.callapp.ui.gui.main

import timber.log.Timber

object TrackAccountErrorLogger : Function1<Throwable, Unit> {
    fun logTrackAccountError(e: Throwable) {
        Timber.d("MJSMS: MainActivity trackAccountDataUseCase error $e}")
    }

    override fun invoke(e: Throwable) {
        logTrackAccountError(e)
    }
}
