package com.mj.callapp.ui.gui.main

import androidx.core.app.ActivityCompat
import q9.g_2
import java.lang.ref.WeakReference

internal class ContactsPermissionRequest(target: MainActivity) : g_2 {
    private val activityRef = WeakReference<MainActivity>(target)
    override fun a() {
        // Does nothing if the activity is gone; otherwise asks for contacts under the contacts
        // code.
        activityRef.get()?.let { ActivityCompat.requestPermissions(it, getContactsPermissions(), getContactsRequestCode()) } ?: return
    }

    override fun cancel() {}
}
