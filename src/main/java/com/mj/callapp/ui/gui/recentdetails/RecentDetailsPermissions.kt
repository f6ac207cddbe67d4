package com.mj.callapp.ui.gui.recentdetails

import android.Manifest
import androidx.core.app.ActivityCompat
import q9.h_2

/**
 *  The permission that will be requested.
 */
internal val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)

/**
 * requestCode for the permissions request.
 */
internal val RECORD_AUDIO_REQUEST_CODE = 8

/**
 * Request the AUDIO permission.
 */
fun RecentCallDetailsActivity.requestRecordAudioPermission() {
    // If h_2.c holds, the granted path runs. Otherwise, if h_2.e holds, the request goes through
    // requestAudioPermission. In all other cases the permission is requested directly.
    when {
        h_2.c(this, *permissions) -> onAudioPermissionGranted2()
        h_2.e(this, *permissions) ->
            requestAudioPermission(AudioPermissionRequest(this@requestRecordAudioPermission))
        else ->
            // AUDIO permission has not been granted yet. Request it.
            ActivityCompat.requestPermissions(this, permissions, RECORD_AUDIO_REQUEST_CODE)
    }
}

/**
 * Handle requestCodes incoming in onRequestPermissionResult
 */
fun RecentCallDetailsActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Other request codes are ignored. When the grant check fails and h_2.e is false, the denial
    // handler runs; otherwise nothing happens.
    when(requestCode) {
        RECORD_AUDIO_REQUEST_CODE ->
            when {
                h_2.g(*grantResults) -> onAudioPermissionGranted2()
                !h_2.e(this, *permissions) -> onAudioPermissionDenied()
                else -> {

                }
            }
    }
}
