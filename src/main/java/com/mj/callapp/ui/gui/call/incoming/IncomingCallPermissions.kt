package com.mj.callapp.ui.gui.call.incoming

import android.Manifest
import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import q9.g_2
import q9.h_2

/**
 * Both request paths use this code, so onCallPermissionsResult handles results from either one.
 */
val REQUEST_CODE = 1
val PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO)

fun IncomingCallActivity.requestCallPermissions() {
    if (h_2.c(this, *PERMISSIONS)) {
        onRecordAudioGranted()
    } else {
        if (h_2.e(this, *PERMISSIONS)) {
            onRecordAudioRationale(PermissionRequestCallback(this))
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CODE)
        }
    }
}

fun IncomingCallActivity.onCallPermissionsResult(
    requestCode: Int,
    grantResults: IntArray
) {
    // Results for any other request code are ignored.
    if (requestCode == REQUEST_CODE) {
        if (h_2.g(*grantResults)) {
            onRecordAudioGranted()
        } else {
            // never ask again and permission denied
            if (!h_2.e(this, *PERMISSIONS)) {
                onRecordAudioDenied()
            }
        }
    }
}

/**
 * Implementation of callback which is used for call permissions.
 */
private class PermissionRequestCallback(target: IncomingCallActivity) : g_2 {

    /**
     * A weak reference means a pending rationale callback does not keep a finished activity alive.
     */
    private val activityRef = WeakReference(target)

    override fun a() {
        // If the activity is already gone, the permission request is silently dropped.
        val activity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE)
    }

    override fun cancel() {}
}
