/*
 * Logs a failed SKU purchase at error level with the throwable and its message.
 */
package com.mj.callapp.ui.gui.chats

import timber.log.Timber

internal object SubscriptionErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e, "MJSMS ChatListTabVM: Problem with SKU purchase : ${e.message}")
    }
}
