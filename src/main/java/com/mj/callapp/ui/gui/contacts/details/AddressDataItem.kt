/*
 * Marks a label and text pair as an address row for AddressDelegate.
 */
package com.mj.callapp.ui.gui.contacts.details

class AddressDataItem(
    label: String,
    text: String
) : ContactDataItem(label, text)
