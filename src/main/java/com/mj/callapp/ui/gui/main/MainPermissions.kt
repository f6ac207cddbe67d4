/*
 * Runs the main screen's permission requests. Each request function reports an existing grant
 * straight to its MainActivity callback. Otherwise it shows a rationale holding a
 * PermissionRequest, whose proceed() asks again, or it asks the system directly. Answers come back
 * tagged with a request code, and handlePermissionResult maps that code to grant or denial
 * callbacks. The overlay flow instead opens a settings screen and is answered through
 * handleOverlayPermissionResult. The getters hand the same arrays and codes to the request
 * classes.
 */
package com.mj.callapp.ui.gui.main

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private val audioPermissions = arrayOf(Manifest.permission.RECORD_AUDIO)
/**
 * Holds the same single permission as audioPermissions but has its own request code, so a retry's
 * answer reaches onRecordAudioPermissionOk rather than onRecordAudioGranted.
 */
private val audioRetryPermissions = arrayOf(Manifest.permission.RECORD_AUDIO)
private val callPermissions = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE)
private val contactsPermissions = arrayOf(Manifest.permission.READ_CONTACTS)
private val overlayPermissions = arrayOf(Manifest.permission.SYSTEM_ALERT_WINDOW)

/**
 * These codes must stay distinct, because handlePermissionResult picks a branch by code alone and
 * two equal codes would both land in the first matching branch.
 */
private val audioRequestCode = RequestCodes.CODE_TWO
private val audioRetryRequestCode = RequestCodes.CODE_THREE
private val callRequestCode = 4
private val contactsRequestCode = 5
private val overlayRequestCode = 6

fun getAudioPermissions() = audioPermissions
fun getAudioRetryPermissions() = audioRetryPermissions
fun getCallPermissions() = callPermissions
fun getContactsPermissions() = contactsPermissions

fun getAudioRequestCode() = audioRequestCode
fun getAudioRetryRequestCode() = audioRetryRequestCode
fun getCallRequestCode() = callRequestCode
fun getContactsRequestCode() = contactsRequestCode
fun getOverlayRequestCode() = overlayRequestCode

fun MainActivity.handleOverlayPermissionResult(requestCode: Int) {
    // Any other code is ignored, and when neither check passes no callback runs.
    if (requestCode == overlayRequestCode) when {
        PermissionUtils.hasSelfPermissions(this, *overlayPermissions) -> onOverlayPermissionOk()
        Settings.canDrawOverlays(this) -> onOverlayPermissionOk()
    }
}

fun MainActivity.requestAudioPermission() {
    when {
        PermissionUtils.hasSelfPermissions(this, *audioPermissions) -> onRecordAudioGranted()
        PermissionUtils.shouldShowRequestPermissionRationale(this, *audioPermissions) -> showAudioRationale(AudioPermissionRequest(this))
        else -> ActivityCompat.requestPermissions(this, audioPermissions, audioRequestCode)
    }
}

fun MainActivity.requestAudioRetryPermission() {
    when {
        PermissionUtils.hasSelfPermissions(this, *audioRetryPermissions) -> onRecordAudioPermissionOk()
        PermissionUtils.shouldShowRequestPermissionRationale(this, *audioRetryPermissions) -> showAudioRationale(AudioPermissionRetryRequest(this))
        else -> ActivityCompat.requestPermissions(this, audioRetryPermissions, audioRetryRequestCode)
    }
}

fun MainActivity.requestCallPermissions() {
    when {
        PermissionUtils.hasSelfPermissions(this, *callPermissions) -> onInitialPermissionsOk()
        PermissionUtils.shouldShowRequestPermissionRationale(this, *callPermissions) -> showCallRationale(CallPermissionRequest(this))
        else -> ActivityCompat.requestPermissions(this, callPermissions, callRequestCode)
    }
}

fun MainActivity.requestContactsPermission() {
    when {
        PermissionUtils.hasSelfPermissions(this, *contactsPermissions) -> onReadContactsPermissionOk()
        PermissionUtils.shouldShowRequestPermissionRationale(this, *contactsPermissions) -> showContactsRationale(ContactsPermissionRequest(this))
        else -> ActivityCompat.requestPermissions(this, contactsPermissions, contactsRequestCode)
    }
}

fun MainActivity.handlePermissionResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        audioRequestCode -> when {
            PermissionUtils.verifyPermissions(*grantResults) -> onRecordAudioGranted()
            // A denial is reported only when no rationale would be shown any more. While a
            // rationale still applies, nothing is called, so the next request shows it.
            !PermissionUtils.shouldShowRequestPermissionRationale(this, *audioPermissions) -> onRecordAudioDenied()
        }
        audioRetryRequestCode -> when {
            PermissionUtils.verifyPermissions(*grantResults) -> onRecordAudioPermissionOk()
            !PermissionUtils.shouldShowRequestPermissionRationale(this, *audioRetryPermissions) -> onRecordAudioDenied()
        }
        contactsRequestCode -> when {
            PermissionUtils.verifyPermissions(*grantResults) -> onReadContactsPermissionOk()
            !PermissionUtils.shouldShowRequestPermissionRationale(this, *contactsPermissions) -> onContactsRationaleNeverAsked()
        }
        // A denied call request triggers no callback.
        callRequestCode -> when {
            PermissionUtils.verifyPermissions(*grantResults) -> onInitialPermissionsOk()
        }
    }
}

fun MainActivity.requestOverlayPermission() {
    // If overlays can already be drawn, the flow ends at once with onOverlayPermissionOk.
    // Otherwise the system overlay settings screen for this package opens, and its result returns
    // with overlayRequestCode.
    if (!Settings.canDrawOverlays(this)) {
        when {
            PermissionUtils.hasSelfPermissions(this, *overlayPermissions) -> onOverlayPermissionOk()
            PermissionUtils.shouldShowRequestPermissionRationale(this, *overlayPermissions) -> showOverlayRationale(
                OverlayPermissionRequest(this)
            )
            else -> startActivityForResult(Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + packageName)), overlayRequestCode)
        }
    } else onOverlayPermissionOk()
}
