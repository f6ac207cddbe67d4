/*
 * Error callback that logs a billing connection failure, dropping the throwable's details.
 */
package com.mj.callapp.ui.gui.main

import timber.log.Timber

internal object ConnectionErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = Timber.e("MJSub: Problem in connecting to billing")

}
