/*
 * Logs account-data tracking failures at error level, describing the throwable through
 * describeThrowable.
 */
package com.mj.callapp.ui.gui.chats

import timber.log.Timber
import phone.describeThrowable

internal object AccountDataTrackingErrorLogger : (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        Timber.e("ChatListTabVM trackAccountDataUseCase error: ${err.describeThrowable()}")
    }
}
