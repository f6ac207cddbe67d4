package com.mj.callapp.ui.gui.chats

import timber.log.Timber
import util.describeThrowable

/**
 * Logs via describeThrowable only; no retry or state change follows.
 */
internal object AccountDataTrackingErrorLogger : (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        Timber.e("ChatListTabVM trackAccountDataUseCase error: ${err.describeThrowable()}")
    }
}
