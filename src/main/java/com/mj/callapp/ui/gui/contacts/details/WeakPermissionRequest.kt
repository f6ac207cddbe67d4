/*
 * Lets a permission flow go on by requesting the record-audio permissions from
 * ContactDetailsActivity. The activity is held only weakly, so it can still be collected.
 */
package com.mj.callapp.ui.gui.contacts.details

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class WeakPermissionRequest constructor(activity: ContactDetailsActivity) : PermissionRequest {
    private val activityRef = WeakReference<ContactDetailsActivity>(activity)

    override fun proceed() {
        // If the activity has already been collected, proceed does nothing.
        val activity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(
            activity,
            RECORD_AUDIO_PERMISSIONS,
            RECORD_AUDIO_REQUEST_CODE
        )
    }

    override fun cancel() {

    }
}
