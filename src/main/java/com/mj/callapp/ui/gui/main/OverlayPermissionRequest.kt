package com.mj.callapp.ui.gui.main

import android.content.Intent
import android.net.Uri
import q9.g_2
import java.lang.ref.WeakReference

internal class OverlayPermissionRequest(target: MainActivity) : g_2 {
    private val activityRef = WeakReference<MainActivity>(target)
    override fun a() {
        // Overlay access is granted on a settings screen, not a runtime dialog; the package URI
        // opens this app's entry.
        activityRef.get()?.let { it.startActivityForResult(Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + it.packageName)), getOverlayRequestCode()) } ?: return
    }

    override fun cancel() {}
}
