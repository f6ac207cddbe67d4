/*
 * Defers the contacts request until a rationale is accepted; proceed() asks with the contacts
 * code, and a denial there leads to onContactsRationaleNeverAsked.
 */
package com.mj.callapp.ui.gui.main

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class ContactsPermissionRequest(target: MainActivity) : PermissionRequest {
    private val activityRef = WeakReference<MainActivity>(target)
    override fun proceed() {
        activityRef.get()?.let { ActivityCompat.requestPermissions(it, getContactsPermissions(), getContactsRequestCode()) } ?: return
    }

    override fun cancel() {}
}
