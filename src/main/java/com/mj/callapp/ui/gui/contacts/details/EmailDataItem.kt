/*
 * A ContactDataItem subtype for email rows, matched by EmailItemAdapterDelegate's type check.
 */
package com.mj.callapp.ui.gui.contacts.details

class EmailDataItem(label: String, text: String) : ContactDataItem(label, text)
