/*
 * Error callback that logs any throwable at error level through Timber.
 */
package com.mj.callapp.ui.gui.main

import timber.log.Timber

internal object ErrorReporter : (Throwable) -> Unit by { Timber.e(it) }
