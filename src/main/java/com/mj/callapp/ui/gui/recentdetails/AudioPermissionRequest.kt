package com.mj.callapp.ui.gui.recentdetails

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

/**
 * Permission request to allow [RecentCallDetailsActivity] to request the AUDIO permission.
 */
internal class AudioPermissionRequest(target: RecentCallDetailsActivity) : PermissionRequest {
    /** Weak reference to the target activity */
    private val activityRef: WeakReference<RecentCallDetailsActivity> = WeakReference(target)

    /**
     * Nothing happens if the activity is already gone. The weak reference keeps this request from
     * holding the activity alive.
     */
    override fun proceed() {
        val activity = this.activityRef.get() ?: return
        ActivityCompat.requestPermissions(activity, permissions, RECORD_AUDIO_REQUEST_CODE)
    }

    override fun cancel() {

    }
}
