package com.mj.callapp.ui.gui.signin

import phone.describeThrowable
import timber.log.Timber

object VoicemailUpdateErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = logError(throwable)

    private fun logError(throwable: Throwable) {
        // Only Exception subclasses take the failure branch. Any other Throwable is logged with
        // the success message.
        if (throwable !is Exception) {
            Timber.d("update all voicemail success")
        } else {
            Timber.e("update all voicemail failed ${throwable.describeThrowable()}")
        }
    }
}
