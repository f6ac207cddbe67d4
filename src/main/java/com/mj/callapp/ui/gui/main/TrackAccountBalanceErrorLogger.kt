/*
 * Error callback that logs an account balance tracking failure with its describe() text.
 */
package com.mj.callapp.ui.gui.main

import phone.describe
import timber.log.Timber

internal object TrackAccountBalanceErrorLogger :
    (Throwable) -> Unit by { Timber.e("trackAccountBalanceUseCase " + it.describe()) }
