package com.mj.callapp.ui.gui.chats.messages

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

/**
 * Permission request that asks for the audio permission again when [proceed] is called.
 */
internal class AudioPermissionRequest(target: MessageListActivity) : PermissionRequest {

    // store as a weak-reference to avoid memory leaks
    private val activityRef: WeakReference<MessageListActivity> = WeakReference(target)

    /**
     * Does nothing if the activity has already been collected. The result comes back tagged with
     * audioRequestCode.
     */
    override fun proceed() {
        activityRef.get()?.let {
            // Request missing permissions
            ActivityCompat.requestPermissions(it, audioPermissions, audioRequestCode)
        }
    }

    override fun cancel() {
    }
}
