/*
 * Error callback that ignores the throwable and logs a fixed debug message.
 */
package com.mj.callapp.ui.gui.main

import timber.log.Timber

internal object CredentialsErrorLogger : (Throwable) -> Unit by { Timber.d("Problem in getting credentials") }
