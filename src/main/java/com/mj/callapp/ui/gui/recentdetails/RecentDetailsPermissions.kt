package com.mj.callapp.ui.gui.recentdetails

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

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
    // If PermissionUtils.hasSelfPermissions holds, the granted path runs. Otherwise, if PermissionUtils.shouldShowRequestPermissionRationale holds, the request goes through
    // requestAudioPermission. In all other cases the permission is requested directly.
    when {
        PermissionUtils.hasSelfPermissions(this, *permissions) -> onAudioPermissionGranted2()
        PermissionUtils.shouldShowRequestPermissionRationale(this, *permissions) ->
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
    // Other request codes are ignored. When the grant check fails and PermissionUtils.shouldShowRequestPermissionRationale is false, the denial
    // handler runs; otherwise nothing happens.
    when(requestCode) {
        RECORD_AUDIO_REQUEST_CODE ->
            when {
                PermissionUtils.verifyPermissions(*grantResults) -> onAudioPermissionGranted2()
                !PermissionUtils.shouldShowRequestPermissionRationale(this, *permissions) -> onAudioPermissionDenied()
                else -> {

                }
            }
    }
}
