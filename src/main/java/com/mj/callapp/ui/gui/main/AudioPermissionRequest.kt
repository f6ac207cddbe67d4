package com.mj.callapp.ui.gui.main

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class AudioPermissionRequest(target: MainActivity) : PermissionRequest {
    /**
     * Weak so this request does not keep the activity alive; once it is collected, proceed() does
     * nothing.
     */
    private val activityRef = WeakReference<MainActivity>(target)
    override fun proceed() {
        activityRef.get()?.let { ActivityCompat.requestPermissions(it, getAudioPermissions(), getAudioRequestCode()) } ?: return
    }

    override fun cancel() {}
}
