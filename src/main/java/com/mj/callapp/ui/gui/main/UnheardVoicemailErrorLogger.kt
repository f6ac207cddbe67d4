/*
 * Error callback that logs, at error level, a failure while tracking the unheard voicemail
 * counter.
 */
package com.mj.callapp.ui.gui.main

import phone.describeThrowable
import timber.log.Timber

internal object UnheardVoicemailErrorLogger : (Throwable) -> Unit{
    override fun invoke(throwable: Throwable) =
        Timber.e("error while tracking unheard voicemail counter: ${throwable.describeThrowable()}")
}
