/*
 * Holds one process-wide mutable switch, false until code sets it.
 */
package com.mj.callapp.ui.gui.contacts

object ContactsFlags {
    var enabled: Boolean = false
}
