/*
 * Error callback that logs a failed call-block status refresh at debug level.
 */
package com.mj.callapp.ui.gui.main

import timber.log.Timber

internal object CallBlockRefreshErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) =
        Timber.d("MainActivity refreshCallBlockStatus $throwable")

}
