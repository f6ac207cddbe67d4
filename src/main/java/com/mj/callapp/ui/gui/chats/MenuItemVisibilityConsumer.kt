/*
 * Shows the menu item only while the received count is above zero.
 */
package com.mj.callapp.ui.gui.chats

import android.view.MenuItem

private class MenuItemVisibilityConsumer(private val item: MenuItem) : (Int) -> Unit {
    override fun invoke(count: Int) {
        item.setVisible(count > 0)
    }
}
