/*
 * Error callback for the start step that logs the throwable at error level, as formatted by
 * describeThrowable.
 */
package com.mj.callapp.ui.gui.main

import phone.LogFormattingKt
import timber.log.Timber

object StartErrorLogger : Function1<Throwable, Unit> {
    fun logStartError(e: Throwable) {
        Timber.e("onStart() " + LogFormattingKt.describeThrowable(e))
    }

    override fun invoke(e: Throwable) {
        logStartError(e)
    }
}
