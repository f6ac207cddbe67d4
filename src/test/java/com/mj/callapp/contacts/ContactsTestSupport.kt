/*
 * Fakes the device's contacts provider and drives the main screen's contacts tab under
 * Robolectric. DeviceContacts keeps provider rows as column-name maps: add writes the rows for one
 * contact, and query filters them by URI path and selection into a cursor. deviceContacts
 * registers a provider under the contacts authority, so the app's resolver queries reach it and
 * tests fill it through the returned instance. ContactsTab opens MainActivity on its contacts tab
 * and reads names, rows and dialog texts or clicks them, settling the looper before each read so
 * pending UI and Rx work has landed.
 */
package com.mj.callapp.contacts

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.Manifest
import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.mj.callapp.databinding.ContactItemBinding
import com.mj.callapp.main.idle
import com.mj.callapp.ui.gui.contacts.ContactListFragment
import com.mj.callapp.ui.gui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The device's address book: rows of the contacts provider (contacts, and data rows by MIME type). */
class DeviceContacts : ContentProvider() {
    /**
     * One map per provider row; a column the map lacks comes out of query as a null cell.
     */
    val rows = mutableListOf<Map<String, Any?>>()

    /**
     * For example, add("7", "Ann", "Lee", "555", "556") appends four rows: the contact, its name
     * row and two phone rows. Ids are not checked, so adding the same id twice yields two
     * contacts.
     */
    fun add(id: String, given: String, family: String, vararg numbers: String) {
        rows += mapOf(ContactsContract.Contacts._ID to id, ContactsContract.Contacts.HAS_PHONE_NUMBER to 1)
        rows += mapOf(StructuredName.CONTACT_ID to id, StructuredName.MIMETYPE to StructuredName.CONTENT_ITEM_TYPE,
            StructuredName.GIVEN_NAME to given, StructuredName.FAMILY_NAME to family)
        numbers.forEach { rows += mapOf(Phone.CONTACT_ID to id, Phone.MIMETYPE to Phone.CONTENT_ITEM_TYPE, Phone.NUMBER to it, Phone.TYPE to 2) }
    }

    /**
     * The projection and sort order are ignored; the cursor always carries the full column list
     * below, in that order.
     */
    override fun query(uri: Uri, p: Array<String>?, selection: String?, args: Array<String>?, sort: String?): MatrixCursor {
        val path = uri.pathSegments
        // A path starting with "contacts" matches only contact rows. Other paths match data rows
        // by MIME type, chosen from the second path segment or else taken from args[0]. A
        // selection starting with the contact-id column also requires args[0] to equal the row's
        // contact id, so args must be non-null in those cases.
        val found = rows.filter { row ->
            if (path[0] == "contacts") row.containsKey(ContactsContract.Contacts._ID)
            else row[StructuredName.MIMETYPE] == when {
                // Phone.CONTENT_URI has the path data/phones, so phone queries land here, and
                // email queries land on the next branch.
                path.getOrNull(1) == "phones" -> Phone.CONTENT_ITEM_TYPE
                path.getOrNull(1) == "emails" -> ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
                else -> args!![0]
            } && (selection?.startsWith(Phone.CONTACT_ID) != true || row[Phone.CONTACT_ID] == args!![0])
        }
        // The provider's columns: every row has them all (data1..data15 hold the kinds' fields).
        val columns = listOf("_id", "has_phone_number", "photo_uri", "contact_id", "mimetype") + (1..15).map { "data$it" }
        return MatrixCursor(columns.toTypedArray()).apply { found.forEach { r -> addRow(columns.map { r[it] }) } }
    }

    /**
     * Returning true lets Robolectric finish setting the provider up; the writes below change
     * nothing, which keeps the provider read-only.
     */
    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/**
 * setupContentProvider creates the provider, attaches it under the authority and registers it with
 * Robolectric's resolver.
 */
fun deviceContacts(): DeviceContacts = Robolectric.setupContentProvider(DeviceContacts::class.java, ContactsContract.AUTHORITY)

/** A contact as the cloud holds it (ContactRequestApi JSON). */
fun cloudContact(id: String, first: String, last: String, number: String) = JsonParser.parseString(
    """{"mobileId":"$id","firstName":"$first","lastName":"$last","phoneNumbers":[{"label":"mobile","number":"$number"}]}""").asJsonObject

/** The main screen opened on its contacts tab (READ_CONTACTS and the call permissions granted), and its views. */
class ContactsTab private constructor(val controller: ActivityController<MainActivity>) {
    /**
     * Looked up once, at construction; first throws if the fragment is not attached, which is why
     * open runs setup before constructing.
     */
    val fragment = controller.get().supportFragmentManager.fragments.first { it is ContactListFragment } as ContactListFragment
    val binding get() = fragment.binding.requireValue()

    fun views(root: View = fragment.requireView()): List<View> = com.mj.callapp.main.views(root)

    /**
     * Settles first, then keeps the list's descendants that carry a ContactItemBinding; views
     * without one map to null and are dropped.
     */
    private fun rows(): List<ContactItemBinding> { settle(); return views(binding.contactsList).mapNotNull { DataBindingUtil.getBinding<ContactItemBinding>(it) } }
    fun names() = rows().map { it.nameLabel.text.toString() }
    /**
     * first throws NoSuchElementException when no row shows that name.
     */
    fun item(name: String) = rows().first { it.nameLabel.text.toString() == name }
    fun row(name: String): View = item(name).root
    /**
     * The settle before lets the text appear, and the settle after lets the click's effects land.
     * Only a shown TextView whose text equals the given text matches.
     */
    fun click(text: String) { settle(); views().first { it is TextView && it.isShown && it.text == text }.performClick(); settle() }

    /**
     * Reads the most recently shown dialog, so a dialog must have been shown before this is
     * called.
     */
    private fun dialogViews() = ShadowDialog.getLatestDialog().window!!.decorView.let { views(it) }.filter { it is TextView && it.isShown }.map { it as TextView }
    fun dialogTexts(): List<String> { settle(); return dialogViews().map { it.text.toString() } }
    fun clickInDialog(text: String) { settle(); dialogViews().first { it.text == text }.performClick(); settle() }

    companion object {
        /**
         * The permissions are granted before the activity is built, so its start finds them
         * already held; setup drives it through create, start, resume and visible.
         */
        fun open(): ContactsTab {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
            val controller = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, MainActivity.Tab.CONTACTS)).setup()
            return ContactsTab(controller).also { it.settle() }
        }
    }

    /**
     * Eight idle rounds: with idle's default of 100 ms each, this takes about 0.8 s of sleeping,
     * SIP event handling and main-looper draining.
     */
    fun settle() = repeat(8) { idle() }
}
