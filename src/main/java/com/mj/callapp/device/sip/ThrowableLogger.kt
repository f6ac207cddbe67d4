/*
 * Logs each received throwable through Timber at error level and returns nothing.
 */
package com.mj.callapp.device.sip

import timber.log.Timber

/**
 * Simply logs the errors
 */
class ThrowableLogger : Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        logError(e)

    }

    private fun logError(e: Throwable) {
        Timber.e(e)
    }

}
