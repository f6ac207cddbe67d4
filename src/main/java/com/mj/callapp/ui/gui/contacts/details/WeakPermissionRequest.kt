package com.mj.callapp.ui.gui.contacts.details

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

/**
 * The activity is held weakly so a pending request does not keep it alive.
 */
private class WeakPermissionRequest constructor(activity: ContactDetailsActivity) : PermissionRequest {
    private val activityRef = WeakReference<ContactDetailsActivity>(activity)

    override fun proceed() {
        // Does nothing once the activity has been collected.
        val activity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(
            activity,
            recordAudioPermissions,
            recordAudioRequestCode
        )
    }

    override fun cancel() {

    }
}
