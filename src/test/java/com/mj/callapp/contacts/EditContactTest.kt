/*
 * Drives the contact editor end to end against the backend's cloud contact book. Robolectric
 * records started activities instead of launching them, so each test takes the next started intent
 * and builds the next screen from it by hand: tab to editor, editor to gallery and cropper, tab to
 * details to editor. Results such as the picked photo and the crop are fed back through
 * receiveResult. Assertions check both the backend's book (contacts and avatars keyed by contact
 * id) and what the tab or editor shows.
 */
package com.mj.callapp.contacts

import com.mj.callapp.main.views
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.getbase.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import com.mj.callapp.main.EMAIL
import com.mj.callapp.main.idle
import com.mj.callapp.main.nextStarted
import com.mj.callapp.main.signedIn
import com.mj.callapp.ui.gui.contacts.avatar.EditAvatarActivity
import com.mj.callapp.ui.gui.contacts.details.ContactDetailsActivity
import com.mj.callapp.ui.gui.contacts.edit.EditContactActivity
import com.mj.callapp.ui.gui.contacts.edit.PhoneNumberAdapter
import com.mj.callapp.ui.view.ContactSwitch
import com.ralretra.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** A cloud contact is created from the contacts tab with a cropped avatar, then edited and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class EditContactTest {
    /**
     * Finds the field by its TextInputLayout hint. It throws if no layout has that hint, and the
     * !! fails if the layout has no EditText.
     */
    private fun Activity.input(hint: String) =
        views(window.decorView).filterIsInstance<TextInputLayout>().first { it.hint == hint }.editText!!

    /**
     * Clicks the save menu item, then idles eight rounds so the save's background work and the
     * finish can complete.
     */
    private fun Activity.save() { shadowOf(this).clickMenuItem(R.id.save); repeat(8) { idle() } }

    @Test fun createWithAvatarThenEditAndDelete() {
        val book = signedIn().contacts.book(EMAIL)
        val tab = ContactsTab.open()
        // The tab's second getbase FloatingActionButton; the next started intent is the editor for
        // a new contact.
        tab.views().filterIsInstance<FloatingActionButton>()[1].performClick()
        val editor = Robolectric.buildActivity(EditContactActivity::class.java, nextStarted(tab.controller.get())).setup().get()
        editor.input("First name").setText("Dana")
        editor.input("Phone").setText("555-0199")
        // The avatar: a photo chosen from the gallery, cropped.
        editor.findViewById<View>(R.id.avatarButton)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.selectPhotoOption)!!.performClick()
        // A 400×300 PNG written to the app's external pictures directory becomes the gallery's
        // answer to the pending pick request.
        val photo = File(editor.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(editor).receiveResult(shadowOf(editor).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // Accepting the picked photo makes the editor start the cropper, whose intent is then
        // built into an activity.
        val cropIntent = nextStarted(editor)
        val crop = Robolectric.buildActivity(EditAvatarActivity::class.java, cropIntent).setup().get()
        crop.findViewById<View>(R.id.saveButton)!!.performClick()
        idle()
        assertTrue(crop.isFinishing)
        // The cropper's result code and intent are handed back to the editor by hand, as the
        // system would do.
        shadowOf(editor).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        editor.save()
        assertTrue(editor.isFinishing)
        // single() asserts that exactly one contact was written; its key is the id that the avatar
        // and the later edit are looked up by.
        val (id, saved) = book.contacts.entries.single()
        assertEquals("555-0199", saved["phoneNumbers"].asJsonArray[0].asJsonObject["number"].asString)
        assertTrue(book.avatars[id]!!.isNotEmpty())
        // Edit: the contact opened from the app's contacts, its editor opened from the details.
        (tab.views().first { it is ContactSwitch } as ContactSwitch).toggle()
        tab.row("Dana").performClick()
        val details = Robolectric.buildActivity(ContactDetailsActivity::class.java, nextStarted(tab.controller.get())).setup().get()
        repeat(5) { idle() }
        // The details screen's edit button is a Material FloatingActionButton, not the getbase
        // class imported above, hence the full name.
        views(details.window.decorView).first { it is com.google.android.material.floatingactionbutton.FloatingActionButton }.performClick()
        val editIntent = nextStarted(details)
        val edit = Robolectric.buildActivity(EditContactActivity::class.java, editIntent).setup().get()
        edit.input("Family name").setText("Ross")
        edit.save()
        assertEquals("Ross", book.contacts[id]!!["lastName"].asString)
        // Delete, confirmed.
        val again = Robolectric.buildActivity(EditContactActivity::class.java, editIntent).setup().get()
        shadowOf(again).clickMenuItem(R.id.delete)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        repeat(8) { idle() }
        // Deletion must empty both the backend book and the tab's list.
        assertEquals(emptySet<String>(), book.contacts.keys)
        assertEquals(emptyList<String>(), tab.names())
    }

    /**
     * The first save has a number but no first name, and the second has a name but an unparseable
     * number. If either were accepted, the editor would finish and the book would not be empty, so
     * the two final assertions cover both saves.
     */
    @Test fun emptyNameAndInvalidNumberAreRefused() {
        val book = signedIn().contacts.book(EMAIL)
        val tab = ContactsTab.open()
        tab.views().filterIsInstance<FloatingActionButton>()[1].performClick()
        val editor = Robolectric.buildActivity(EditContactActivity::class.java, nextStarted(tab.controller.get())).setup().get()
        editor.input("Phone").setText("555-0199")
        editor.save()
        editor.input("First name").setText("Dana")
        editor.input("Phone").setText("call me")
        editor.save()
        assertFalse(editor.isFinishing)
        assertEquals(emptyMap<String, Any>(), book.contacts)
    }

    /** The last number row's toggle adds a row, any other row's removes that row; the word beside each says which. */
    @Test fun rowTogglesAddAndRemoveNumbers() {
        signedIn()
        val tab = ContactsTab.open()
        tab.views().filterIsInstance<FloatingActionButton>()[1].performClick()
        val editor = Robolectric.buildActivity(EditContactActivity::class.java, nextStarted(tab.controller.get())).setup().get()
        val phones = views(editor.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is PhoneNumberAdapter }
        // Idles once so the adapter's changes reach the views, then reads each row's add/remove
        // word in view order.
        fun words(): List<String> { idle(); return views(phones).filter { it.id == R.id.addRemoveText }.map { (it as TextView).text.toString() } }
        assertEquals(listOf("Add"), words())
        // With one row, its toggle is the last one, so the click adds a second row.
        views(phones).last { it.id == R.id.labelToggle }.performClick()
        assertEquals(listOf("Remove", "Add"), words())
        // The first row is no longer the last, so its toggle removes it and leaves one row.
        views(phones).first { it.id == R.id.labelToggle }.performClick()
        assertEquals(listOf("Add"), words())
    }
}
