/*
 * A phone number row that also carries call and SMS click handlers, which equality ignores.
 */
package com.mj.callapp.ui.gui.contacts.details

class PhoneDataItem(
    label: String,
    text: String,
    var phoneClickCallback: OnItemClickListener?,
    val smsClickCallback: OnActionClickListener
) : ContactDataItem(label, text)
