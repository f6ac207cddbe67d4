/*
 * Logs a failed message deletion at error level, together with its stack trace.
 */
package com.mj.callapp.ui.gui.chats

import timber.log.Timber

private object DeleteMessageErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Timber.e(it, "Delete message failed")
    }
}
