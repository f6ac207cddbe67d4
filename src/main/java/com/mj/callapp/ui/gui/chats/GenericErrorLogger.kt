/*
 * Logs any throwable at error level as its simple class name and message.
 */
package com.mj.callapp.ui.gui.chats

import timber.log.Timber

internal object GenericErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e("error: ${e.javaClass.simpleName} ${e.message}")
    }
}
