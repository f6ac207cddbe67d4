/*
 * Logs a getIssueDescription failure at debug level, not error, with the throwable's text.
 */
package com.mj.callapp.ui.gui.chats

import timber.log.Timber

internal object IssueDescriptionErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.d("getIssueDescription $throwable")
    }
}
