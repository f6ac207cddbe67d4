/*
 * Logs any throwable's class simple name and message at error level through Timber.
 */
package com.mj.callapp.ui.gui.contacts

import timber.log.Timber

object ContactErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e("some error: !!! ${e::class.java.simpleName} ${e.message}")
    }
}
