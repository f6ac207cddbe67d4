/*
 * Gets the RECORD_AUDIO permission for IncomingCallActivity through extension functions.
 * requestCallPermissions reports a grant at once if it is already held. Otherwise it shows the
 * activity's rationale with a callback, or asks the system directly. The activity must pass its
 * permission results to onCallPermissionsResult, which sends the answer to onRecordAudioGranted or
 * onRecordAudioDenied.
 */
package com.mj.callapp.ui.gui.call.incoming

import android.Manifest
import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils

/**
 * Matches a system permission result to this request; onCallPermissionsResult ignores results
 * carrying any other code.
 */
val REQUEST_CODE = 1
val PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO)

fun IncomingCallActivity.requestCallPermissions() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSIONS)) {
        onRecordAudioGranted()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSIONS)) {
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
    // A denial where the rationale can still be shown calls neither handler, so the activity may
    // ask again later.
    if (requestCode == REQUEST_CODE) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            onRecordAudioGranted()
        } else {
            // never ask again and permission denied
            if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSIONS)) {
                onRecordAudioDenied()
            }
        }
    }
}

/**
 * Implementation of callback which is used for call permissions.
 */
private class PermissionRequestCallback(target: IncomingCallActivity) : PermissionRequest {

    /**
     * Held weakly so a pending rationale does not keep the activity alive; proceed does nothing
     * once the activity is collected.
     */
    private val activityRef = WeakReference(target)

    override fun proceed() {
        val activity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE)
    }

    /**
     * Declining the rationale calls neither onRecordAudioGranted nor onRecordAudioDenied.
     */
    override fun cancel() {}
}
