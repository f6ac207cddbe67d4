/*
 * Converts a list of Contact records into ContactUiModel objects one by one, keeping the input
 * order; an empty list gives an empty list.
 */
package com.mj.callapp.ui.gui.contacts

import app.contacts.Contact
import com.mj.callapp.ui.model.ContactUiModel

class ContactUiModelMapper {
    private fun toUiModel(contact: Contact): ContactUiModel {
        return ContactUiModel(contact)
    }

    fun toUiModels(contacts: List<Contact>): List<ContactUiModel> {
        return contacts.map { toUiModel(it) }
    }
}
