/*
 * While a remote fetch is running the bulk upload button keeps its current visibility; otherwise
 * it shows only for a count above zero.
 */
package com.mj.callapp.ui.gui.contacts

class ConditionalMenuVisibility(private val fragment: ContactListFragment) : (Int) -> Unit {
    override fun invoke(count: Int) {
        if (!fragment.contactListViewModel.remoteFetching.get()!!) {
            fragment.bulkUploadActionMenuButton.isVisible = count > 0
        }
    }
}
