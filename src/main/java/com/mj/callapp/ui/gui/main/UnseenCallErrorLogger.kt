/*
 * Error callback that logs, at error level, a failure while tracking the unseen call counter.
 */
package com.mj.callapp.ui.gui.main

import phone.describeThrowable
import timber.log.Timber

internal object UnseenCallErrorLogger : (Throwable) -> Unit{
    override fun invoke(throwable: Throwable) =
        Timber.e("error while tracking unseen call counter: ${throwable.describeThrowable()}")
}
