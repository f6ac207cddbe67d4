/*
 * Starts progress mode, looks up contacts for the given ids through the fragment's interactor,
 * converts each to a ContactUiModel and hands the list to bulk upload, while a failed lookup is
 * logged instead.
 */
package com.mj.callapp.ui.gui.contacts

import com.mj.callapp.ui.model.ContactUiModel
import timber.log.Timber

class SelectionActionHandler(
    private val fragment: ContactListFragment,
    private val prefixes: List<String>
) : (List<String>) -> Unit {
    override fun invoke(ids: List<String>) {
        fragment.startProgressMode(fragment.actionModeRoutines)
        fragment.contactsInteractor.execute(ids).subscribe({ contacts ->
            val list = contacts.map { contactModel ->
                val u = ContactUiModel(contactModel)
                // Uses the first prefix beginning with the id, e.g. id 12 with prefixes [345, 12a]
                // gives 12a; no match keeps 12.
                val p = prefixes.firstOrNull { it.startsWith(u.contactId) } ?: u.contactId
                u.contactId = p
                u
            }
            fragment.processBulkUpload(list)
        }, {
            // A failed lookup ends the progress mode started above.
            Timber.e(it)
            fragment.actionMode.finish()
        })
    }
}
