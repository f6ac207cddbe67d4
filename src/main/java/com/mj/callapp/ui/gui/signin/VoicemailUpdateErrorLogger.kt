package com.mj.callapp.ui.gui.signin

import phone.describeThrowable
import timber.log.Timber

object VoicemailUpdateErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = logError(throwable)

    private fun logError(throwable: Throwable) {
        // Exception subclasses are described with describeThrowable. Any other Throwable is logged
        // as a failure with its stack trace.
        if (throwable !is Exception) {
            Timber.e(throwable, "update all voicemail failed")
        } else {
            Timber.e("update all voicemail failed ${throwable.describeThrowable()}")
        }
    }
}
