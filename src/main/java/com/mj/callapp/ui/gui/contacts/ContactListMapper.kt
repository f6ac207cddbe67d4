package com.mj.callapp.ui.gui.contacts

import com.mj.callapp.ui.model.ContactUiModel
import app.contacts.Contact
import timber.log.Timber

class ContactListMapper(
    private val fragment: ContactListFragment,
    private val prefixes: List<String>
) : (List<Contact>) -> Unit {
    override fun invoke(contacts: List<Contact>) {
        Timber.d("size of contacts: ${contacts.size}")
        // Replace each contact id with the first selected id that starts with it, if any
        val list = contacts.map { c ->
            val u = ContactUiModel(c)
            // With id "12" and prefixes ["123", "12a"], the id becomes "123"; with no match it
            // stays "12".
            val p = prefixes.firstOrNull { it.startsWith(u.contactId) } ?: u.contactId
            u.contactId = p
            u
        }
        fragment.processBulkUpload(list)
    }
}
