/*
 * Base class for contact detail rows, holding a nullable label and text. Equality and hashing use
 * only these two fields.
 */
package com.mj.callapp.ui.gui.contacts.details

abstract class ContactDataItem {

    constructor(label: String?, text: String?) {
        this.label = label
        this.text = text
    }

    var label: String? = null
    var text: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The check is against the base class, so two rows of different subclasses with the same
        // label and text compare equal.
        if (other !is ContactDataItem) return false

        if (label != other.label) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label?.hashCode() ?: 0
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }
}
