/*
 * Error callback that logs a mail id failure together with its stack trace.
 */
package com.mj.callapp.ui.gui.main

import timber.log.Timber

internal object MailIdErrorLogger : (Throwable) -> Unit by { Timber.e(it, "failed to get mailid") }
