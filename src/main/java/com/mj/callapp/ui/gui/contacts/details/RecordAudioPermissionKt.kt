package com.mj.callapp.ui.gui.contacts.details

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

internal val RECORD_AUDIO_PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO)

/**
 * Must match the code checked in onRecordAudioPermissionResult, because results that carry any
 * other code are ignored.
 */
internal const val RECORD_AUDIO_REQUEST_CODE = 0

/** This function executes requesting permission for audio recording.*/
fun ContactDetailsActivity.requestRecordAudio() {
    // Check if permission was already granted and act accordingly.
    if (PermissionUtils.hasSelfPermissions(this, *RECORD_AUDIO_PERMISSIONS)) {
        grantRecordAudio()
        // Return here so that a permission that is already granted is never requested again.
        return
    }

    if (PermissionUtils.shouldShowRequestPermissionRationale(this, *RECORD_AUDIO_PERMISSIONS)) {
        // In the case of the user rejected the permission explain it to him.
        onRecordAudioRequest(WeakPermissionRequest(this))
    } else {
        // Otherwise request the permission from the user.
        ActivityCompat.requestPermissions(this, RECORD_AUDIO_PERMISSIONS, RECORD_AUDIO_REQUEST_CODE)
    }
}

/**
 * Process the permission requested response.
 * @param requestCode permission's request code.
 * @param grantResults permission's grant results.
 */
fun ContactDetailsActivity.onRecordAudioPermissionResult(requestCode: Int, grantResults: IntArray) {
    // Results for other request codes pass through this function untouched.
    if (requestCode == RECORD_AUDIO_REQUEST_CODE) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {

            grantRecordAudio()

        } else {
            // No rationale is to be shown anymore, so the permission stays denied.
            if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *RECORD_AUDIO_PERMISSIONS)) {
                onRecordAudioDenied()
            }
        }
    }
}
