/*
 * Opens a recent call's details screen and taps each action in turn, reading the intent each one
 * starts from the details activity. The SMS row opens the conversation screen. The device-contact
 * button starts ACTION_INSERT with the number as its phone extra, and the remote-contact button
 * opens the contact editor. The call row leads to the in-call screen, with microphone permission
 * granted beforehand.
 */
package com.mj.callapp.recents

import android.Manifest
import android.app.Application
import android.content.Intent
import android.provider.ContactsContract
import androidx.test.core.app.ApplicationProvider
import com.mj.callapp.main.nextStarted
import com.mj.callapp.main.signedIn
import com.mj.callapp.ui.gui.call.ongoing.CallActivity
import com.mj.callapp.ui.gui.chats.messages.MessageListActivity
import com.mj.callapp.ui.gui.contacts.edit.EditContactActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From a recent call's details: call back, SMS, add to the device's or the cloud contacts. */
@RunWith(RobolectricTestRunner::class)
class RecentDetailsTest {
    @Test fun detailsCallBackSmsAndAddToContacts() {
        signedIn()
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        addCall("c1", "5551230001")
        val details = detailsOfFirstRecent()
        details.view("smsRow").performClick()
        assertEquals(MessageListActivity::class.java.name, nextStarted(details).component?.className)
        details.view("addDeviceContactFab").performClick()
        val insert = nextStarted(details)
        assertEquals(Intent.ACTION_INSERT, insert.action)
        // The number is passed on exactly as stored on the call, with no country code added.
        assertEquals("5551230001", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE))
        details.view("addRemoteContactFab").performClick()
        assertEquals(EditContactActivity::class.java.name, nextStarted(details).component?.className)
        details.view("callRow").performClick()
        // A permission prompt may come first.
        assertEquals(CallActivity::class.java.name, generateSequence { nextStarted(details) }.first { it.component != null }.component?.className)
    }
}
