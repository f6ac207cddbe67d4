package com.mj.callapp.contacts

import android.widget.TextView
import com.mj.callapp.main.EMAIL
import com.mj.callapp.main.idle
import com.mj.callapp.main.signedIn
import com.mj.callapp.ui.view.ContactSwitch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The contacts tab lists the device's contacts, searches them, shows the cloud's, uploads and deletes in bulk. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ContactListTest {
    @Test fun listSearchCloudContactsBulkUploadAndBulkDelete() {
        val book = signedIn().contacts.book(EMAIL)
        deviceContacts().apply { add("1", "Ann", "Lee", "555-0101"); add("2", "Carl", "Moe", "555-0102") }
        book.put(cloudContact("c1", "Bob", "Cloud", "5550103"))
        val tab = ContactsTab.open()
        assertEquals(listOf("Ann Lee", "Carl Moe"), tab.names())
        tab.binding.searchEditText.setText("car")
        assertEquals(listOf("Carl Moe"), tab.names())
        tab.binding.searchEditText.setText("")
        // The app's (cloud) contacts: accepted once, then pulled from the cloud.
        val switch = tab.views().first { it is ContactSwitch } as ContactSwitch
        switch.toggle()
        tab.click("Show app contacts")
        assertEquals(listOf("Bob Cloud"), tab.names())
        // Back on the tab later, the user who chose the app's contacts may upload device contacts.
        tab.controller.pause().resume()
        switch.toggle()
        tab.row("Ann Lee").performLongClick()
        idle()
        assertTrue(tab.fragment.bulkUploadActionMenuButton.isVisible)
        tab.fragment.actionModeRoutines.onActionItemClicked(null, tab.fragment.bulkUploadActionMenuButton)
        assertEquals("Contacts uploaded", tab.dialogTexts().first())
        assertEquals(listOf("Bob", "Ann"), book.contacts.values.map { it["firstName"].asString })
        // Bulk delete of the cloud contact, confirmed in the warning.
        switch.toggle()
        tab.row("Bob Cloud").performLongClick()
        idle()
        tab.fragment.actionModeRoutines.onActionItemClicked(null, tab.fragment.bulkDeleteActionMenuButton)
        tab.clickInDialog("Delete")
        assertEquals("Contacts deleted", tab.dialogTexts().first())
        assertEquals(listOf("Ann"), book.contacts.values.map { it["firstName"].asString })
        assertEquals(emptyList<String>(), tab.names())
    }
}
