/*
 * Forwards a list of ids unchanged to the fragment's bulk delete.
 */
package com.mj.callapp.ui.gui.contacts

class IdsSelectionHandler(private val fragment: ContactListFragment) : (List<String>) -> Unit {
    override fun invoke(ids: List<String>) {
        fragment.processBulkDelete(ids)
    }
}
