/*
 * Logs at debug level that sending purchase logs to the server failed; the throwable itself is not
 * logged.
 */
package com.mj.callapp.ui.gui.chats

import timber.log.Timber

internal object PurchaseLogsErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.d("MJSMS: MJIap: Server error re purchase through transition api send logs fail")
    }
}
