/*
 * Shows the bulk delete menu button only while the count is positive; zero hides it.
 */
package com.mj.callapp.ui.gui.contacts

class MenuVisibilityOnCount(private val fragment: ContactListFragment) : (Int) -> Unit {
    override fun invoke(count: Int) {
        fragment.bulkDeleteActionMenuButton.isVisible = count > 0
    }
}
