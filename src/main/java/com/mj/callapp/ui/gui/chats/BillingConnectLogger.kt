/*
 * Logs a failed billing connection, with its message, as an error through Timber.
 */
package com.mj.callapp.ui.gui.chats

import timber.log.Timber

private object BillingConnectLogger : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        Timber.e(error, "APPSMS ChatListTabVM: Billing old, Connection Failed - ${error.message}")
    }
}
