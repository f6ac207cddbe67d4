/*
 * Intent extra keys used by the ongoing call screen, such as openWithContact.
 */
package com.mj.callapp.ui.gui.call.ongoing

const val CONTACT_ENTRY_EXTRA = "contact_entry_extra"

const val CONTACT_NUMBER_EXTRA = "contact_number_extra"
