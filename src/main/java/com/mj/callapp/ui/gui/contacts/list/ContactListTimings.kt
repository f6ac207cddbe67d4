/*
 * Holds a short and a long delay in milliseconds, visible only inside this class.
 */
package com.mj.callapp.ui.gui.contacts.list

class ContactListTimings {
    private companion object {
        const val shortDelayMillis = 300L
        const val longDelayMillis = 800L
    }
}
