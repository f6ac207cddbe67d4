package com.mj.callapp.ui.gui.voicemail

import timber.log.Timber

/** Logs errors from the playback progress stream. */
internal val TrackingErrorHandler: (Throwable) -> Unit = { throwable ->
    Timber.e(throwable, "error tracking")
}
