/*
 * Error callback for SIP registration that logs the throwable with its stack trace at error level.
 */
package com.mj.callapp.ui.gui.main

import timber.log.Timber

object RegisterErrorLogger : Function1<Throwable, Unit> {
    fun logRegisterError(e: Throwable) {
        Timber.e(e, "Couldn't register to SIP")
    }

    override fun invoke(e: Throwable) {
        logRegisterError(e)
    }
}
