/*
 * Error callback that logs, at error level, a failed save of the voicemail counter.
 */
package com.mj.callapp.ui.gui.main

import phone.describeThrowable
import timber.log.Timber

internal object VoicemailCounterErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = Timber.e("set voicemail counter failed ${throwable.describeThrowable()} ")

}
