/*
 * Error callback that logs, at error level, a failure while tracking all unread messages.
 */
package com.mj.callapp.ui.gui.main

import phone.describeThrowable
import timber.log.Timber

internal object UnreadMessageErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) =
        Timber.e("error while tracking all unread messages: ${throwable.describeThrowable()}")
}
