/*
 * Opens the contacts tab with one device contact that has two numbers, and presses its more
 * button. The test reads the numbers shown in the "phones_list_dialog" fragment, picks the second,
 * and asserts that the in-call screen was requested.
 */
package com.mj.callapp.contacts

import com.mj.callapp.main.views
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.mj.callapp.main.nextStarted
import com.mj.callapp.main.signedIn
import com.mj.callapp.ui.gui.call.ongoing.CallActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Calling a contact with two numbers from the list asks which number, then calls it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ContactPhonesTest {
    @Test fun callPicksOneOfTheContactsNumbers() {
        signedIn()
        deviceContacts().add("1", "Ann", "Lee", "555-0101", "555-0102")
        val tab = ContactsTab.open()
        tab.item("Ann Lee").moreButton.performClick()
        tab.settle()
        // The dialog is found by its fragment tag on the main activity.
        val dialog = tab.controller.get().supportFragmentManager.findFragmentByTag("phones_list_dialog") as DialogFragment
        // Only TextViews starting with "555" are kept, which skips the dialog's other labels.
        val numbers = views(dialog.requireView()).filterIsInstance<TextView>().filter { it.text.startsWith("555") }
        assertEquals(listOf("555-0101", "555-0102"), numbers.map { it.text.toString() })
        (numbers[1].parent.parent as android.view.View).performClick()
        // Picking a number must request the in-call screen.
        assertEquals(CallActivity::class.java.name, nextStarted(tab.controller.get()).component?.className)
    }
}
