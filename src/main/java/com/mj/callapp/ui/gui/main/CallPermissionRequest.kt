package com.mj.callapp.ui.gui.main

import androidx.core.app.ActivityCompat
import q9.g_2
import java.lang.ref.WeakReference

internal class CallPermissionRequest(target: MainActivity) : g_2 {
    private val activityRef = WeakReference<MainActivity>(target)
    override fun a() {
        // Asks for all three call permissions in one dialog under the call request code.
        activityRef.get()?.let { ActivityCompat.requestPermissions(it, getCallPermissions(), getCallRequestCode()) } ?: return
    }

    override fun cancel() {}
}
