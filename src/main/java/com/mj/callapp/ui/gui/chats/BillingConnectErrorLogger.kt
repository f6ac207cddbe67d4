/*
 * Logs a failure to connect to billing at error level, including the throwable's text.
 */
package com.mj.callapp.ui.gui.chats

import timber.log.Timber

internal object BillingConnectErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.e("MJSMS: Problem in connecting to billing $throwable")
    }
}
