package com.mj.callapp.ui.gui.voicemail

import com.google.firebase.crashlytics.FirebaseCrashlytics

import timber.log.Timber

/** Logs playback errors and records them in Crashlytics. */
internal val CrashReporter: (Throwable) -> Unit = { throwable ->
    Timber.e(throwable)
    FirebaseCrashlytics.getInstance().recordException(throwable)
}
