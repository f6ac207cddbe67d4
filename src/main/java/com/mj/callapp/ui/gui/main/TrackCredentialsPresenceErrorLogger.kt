/*
 * Error callback that logs a credentials presence tracking failure with its describe() text.
 */
package com.mj.callapp.ui.gui.main

import phone.describe
import timber.log.Timber

internal object TrackCredentialsPresenceErrorLogger :
    (Throwable) -> Unit by { Timber.e("trackCredentialsPresenceUseCase " + it.describe()) }
