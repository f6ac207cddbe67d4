/*
 * Defers the combined call permissions request until a rationale is accepted; proceed() asks with
 * the call code and does nothing once the activity is collected.
 */
package com.mj.callapp.ui.gui.main

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class CallPermissionRequest(target: MainActivity) : PermissionRequest {
    private val activityRef = WeakReference<MainActivity>(target)
    override fun proceed() {
        activityRef.get()?.let { ActivityCompat.requestPermissions(it, getCallPermissions(), getCallRequestCode()) } ?: return
    }

    override fun cancel() {}
}
