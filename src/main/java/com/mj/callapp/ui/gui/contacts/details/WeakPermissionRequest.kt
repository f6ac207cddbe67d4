package com.mj.callapp.ui.gui.contacts.details

import androidx.core.app.ActivityCompat
import q9.g_2
import java.lang.ref.WeakReference

/**
 * The activity is held weakly so a pending request does not keep it alive.
 */
private class WeakPermissionRequest constructor(activity: ContactDetailsActivity) : g_2 {
    private val activityRef = WeakReference<ContactDetailsActivity>(activity)

    override fun a() {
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
