/*
 * Marks a label and text pair as a company detail row for CompanyDelegate.
 */
package com.mj.callapp.ui.gui.contacts.details

class CompanyDataItem(
    label: String,
    text: String
) : ContactDataItem(label, text)
