/*
 * Defers the retry request for record audio until a rationale is accepted; proceed() asks with the
 * retry code, unless the activity was already collected.
 */
package com.mj.callapp.ui.gui.main

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class AudioPermissionRetryRequest(target: MainActivity) : PermissionRequest {
    private val activityRef = WeakReference<MainActivity>(target)
    override fun proceed() {
        activityRef.get()?.let { ActivityCompat.requestPermissions(it, getAudioRetryPermissions(), getAudioRetryRequestCode()) } ?: return
    }

    override fun cancel() {}
}
