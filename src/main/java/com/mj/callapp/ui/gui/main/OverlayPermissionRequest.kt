/*
 * Defers opening the overlay settings screen until a rationale is accepted. Its result returns
 * with the overlay code, which handleOverlayPermissionResult checks, and nothing happens if the
 * activity is collected.
 */
package com.mj.callapp.ui.gui.main

import android.content.Intent
import android.net.Uri
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class OverlayPermissionRequest(target: MainActivity) : PermissionRequest {
    private val activityRef = WeakReference<MainActivity>(target)
    override fun proceed() {
        activityRef.get()?.let { it.startActivityForResult(Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + it.packageName)), getOverlayRequestCode()) } ?: return
    }

    override fun cancel() {}
}
