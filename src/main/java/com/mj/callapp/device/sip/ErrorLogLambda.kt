/*
 * Shared error handler that logs any Throwable through Timber.
 */
package com.mj.callapp.device.sip

import timber.log.Timber

internal object ErrorLogLambda : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
