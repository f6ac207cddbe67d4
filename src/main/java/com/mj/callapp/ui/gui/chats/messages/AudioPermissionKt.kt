/*
 * Asks for the record-audio permission for MessageListActivity and routes the outcome to its
 * callbacks. A request reports an existing grant, passes a retryable AudioPermissionRequest when a
 * rationale is due, or asks the system directly.
 */
package com.mj.callapp.ui.gui.chats.messages

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Tags this request so onAudioPermissionResult ignores other results.
 */
val audioRequestCode: Int = 0x07

val audioPermissions: Array<out String> = arrayOf(
    Manifest.permission.RECORD_AUDIO
)

fun MessageListActivity.requestAudioPermission() {
    if (PermissionUtils.hasSelfPermissions(this, *audioPermissions)) {
        onAudioPermissionGranted()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *audioPermissions)) {
        // Optionally communicate the permission requests to the user
        onRecordAudioGranted(AudioPermissionRequest(this))
    } else {
        // Request missing permissions
        ActivityCompat.requestPermissions(this, audioPermissions, audioRequestCode)
    }
}

fun MessageListActivity.onAudioPermissionResult(
    requestCode: Int,
    grantResults: IntArray
) {
    if (requestCode == audioRequestCode) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {

            // Audio permission has been granted
            onAudioPermissionGranted()

        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *audioPermissions)) {
            // Reported only when no rationale would be shown; otherwise a refusal does nothing.
            onRecordAudioDenied()
        }
    }
}
