/*
 * Contact predicate that accepts every contact, so filtering keeps everything.
 */
package com.mj.callapp.ui.gui.contacts

import app.contacts.Contact

object AlwaysTrueFilter : (Contact) -> Boolean {
    override fun invoke(it: Contact): Boolean {
        return true
    }
}
