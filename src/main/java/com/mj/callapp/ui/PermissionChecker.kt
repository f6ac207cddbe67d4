/*
 * Checks whether the app holds both the record-audio and read-contacts runtime permissions.
 */
package com.mj.callapp.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class PermissionChecker {

    /**
     * True only when both are granted; if audio is denied, the contacts check is skipped.
     */
    fun hasAudioAndContactsPermission(ctx: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            ctx, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                ctx, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
    }
}
