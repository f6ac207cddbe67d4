/*
 * Opens a device contact from the contacts tab and checks its details screen. The test checks the
 * phone and email rows, checks that the message and call buttons start the right screens, and
 * checks that the contact lookup releases its database instance on dispose. Rows are found by
 * walking the decor view's views and keeping the data bindings of the wanted item type.
 */
package com.mj.callapp.contacts

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import android.provider.ContactsContract.CommonDataKinds.Email
import com.mj.callapp.databinding.ContactEmailItemBinding
import com.mj.callapp.databinding.ContactPhoneItemBinding
import com.mj.callapp.main.idle
import com.mj.callapp.main.nextStarted
import com.mj.callapp.main.signedIn
import com.mj.callapp.ui.gui.call.ongoing.CallActivity
import com.mj.callapp.ui.gui.chats.messages.MessageListActivity
import com.mj.callapp.domain.interactor.contacts.ContactByIdUseCase
import com.mj.callapp.ui.gui.contacts.details.ContactDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A contact opened from the list shows its numbers; each number offers a call and a text message. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ContactDetailsTest {
    @Test fun detailsShowTheNumbersAndCallOrTextThem() {
        signedIn()
        // Contact 1 gets an email row next to its phone number in the device data.
        deviceContacts().apply { add("1", "Ann", "Lee", "555-0101") }.rows += mapOf(Email.CONTACT_ID to "1",
            Email.MIMETYPE to Email.CONTENT_ITEM_TYPE, Email.ADDRESS to "ann@example.com", Email.TYPE to Email.TYPE_HOME)
        val tab = ContactsTab.open()
        tab.row("Ann Lee").performClick()
        // Clicking the row must request ContactDetailsActivity.
        val opened = nextStarted(tab.controller.get())
        assertEquals(ContactDetailsActivity::class.java.name, opened.component?.className)
        // The details screen is built from that exact intent, extras included.
        val details = Robolectric.buildActivity(ContactDetailsActivity::class.java, opened).setup().get()
        // Several idle rounds let queued main-looper work run before the views are read.
        repeat(5) { idle() }
        // Only the phone item bindings are kept; the email row is handled separately below.
        val phones = tab.views(details.window.decorView).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) }.filterIsInstance<ContactPhoneItemBinding>()
        assertEquals(listOf("555-0101"), phones.map { it.numberText.text.toString() })
        // The email row shows the address, its label beside it.
        val email = tab.views(details.window.decorView).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) }.filterIsInstance<ContactEmailItemBinding>().single()
        assertEquals("ann@example.com", email.emailText.text.toString())
        phones[0].messageButton.performClick()
        assertEquals(MessageListActivity::class.java.name, nextStarted(details).component?.className)
        phones[0].callButton.performClick()
        assertEquals(CallActivity::class.java.name, nextStarted(details).component?.className)
        // The screen's contact lookup closes the database instance that it opened once it is disposed.
        val realms = { io.realm.Realm.getDefaultInstance().run { close(); javaClass.getDeclaredField("references").apply { isAccessible = true }.getInt(this) } }
        val before = realms()
        // The lookup uses the same contact id extra the screen got, and is disposed right after
        // subscribing.
        org.koin.core.context.GlobalContext.get().get<ContactByIdUseCase>().execute(details.intent.getStringExtra("contactEntryExtra")!!).subscribe().dispose()
        // An equal count means the lookup's own instance was closed on dispose.
        assertEquals(before, realms())
    }
}
