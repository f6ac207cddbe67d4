package com.mj.callapp.contacts

import android.graphics.Bitmap
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.mj.callapp.calls.until
import com.mj.callapp.domain.interactor.contacts.PullRemoteContacts
import com.mj.callapp.domain.interactor.contacts.SetContactsDirty
import com.mj.callapp.main.EMAIL
import com.mj.callapp.main.signedIn
import com.mj.callapp.ui.gui.contacts.ContactsFlags
import com.mj.callapp.ui.view.AvatarImageView
import com.mj.callapp.ui.view.ContactSwitch
import com.ralretra.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A contacts-changed push (FcmService, type contactsUpdated) pulls the cloud's changes while the contacts
 * tab is shown; otherwise it marks the contacts dirty and the tab pulls them when it is shown again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ContactsChangedPushTest {
    @Test fun pushPullsTheCloudContactsNowOrWhenTheTabIsShown() {
        val backend = signedIn()
        val book = backend.contacts.book(EMAIL)
        book.put(cloudContact("c1", "Bob", "Cloud", "5550103"))
        val tab = ContactsTab.open()
        (tab.views().first { it is ContactSwitch } as ContactSwitch).toggle()
        tab.click("Show app contacts")
        assertEquals(listOf("Bob Cloud"), tab.names())
        // Another device adds a contact with a photo; the push arrives while the tab is shown.
        book.avatars["c2"] = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        book.put(cloudContact("c2", "Eve", "Cloud", "5550104").apply {
            add("avatar", JsonObject().apply { addProperty("medium", backend.baseUrl() + "contacts/avatar/c2") }) })
        GlobalContext.get().get<PullRemoteContacts>().execute().blockingAwait()
        assertEquals(listOf("Bob Cloud", "Eve Cloud"), tab.names())
        // Another device deletes one while the dialer is shown.
        val tabs = tab.controller.get().findViewById<TabLayout>(R.id.main_activity_tab_layout)!!
        tabs.getTabAt(0)!!.select()
        tab.settle()
        assertFalse(ContactsFlags.enabled)
        book.remove("c1")
        GlobalContext.get().get<SetContactsDirty>().execute(true).blockingAwait()
        assertEquals(listOf("Bob Cloud", "Eve Cloud"), tab.names())
        tabs.getTabAt(2)!!.select()
        assertEquals(listOf("Eve Cloud"), tab.names())
        // Her row, shown again after the tab was left, loads the photo from the address the cloud gave.
        val avatar = tab.views(tab.row("Eve Cloud")).first { it is AvatarImageView }
        assertTrue(until { AvatarImageView::class.java.getDeclaredField("avatar").apply { isAccessible = true }.get(avatar) != null })
    }
}
