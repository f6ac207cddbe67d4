/*
 * Logs a purchase failure at error level, passing the throwable so its stack trace is kept.
 */
package com.mj.callapp.ui.gui.chats

import timber.log.Timber

internal object PurchaseErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e, "MJSMS: Problem with purchase")
    }
}
