package com.mj.callapp.ui.gui.main

import androidx.core.app.ActivityCompat
import q9.g_2
import java.lang.ref.WeakReference

internal class AudioPermissionRequest(target: MainActivity) : g_2 {
    /**
     * Weak so this request does not keep the activity alive; once it is collected, a() does
     * nothing.
     */
    private val activityRef = WeakReference<MainActivity>(target)
    override fun a() {
        activityRef.get()?.let { ActivityCompat.requestPermissions(it, getAudioPermissions(), getAudioRequestCode()) } ?: return
    }

    override fun cancel() {}
}
