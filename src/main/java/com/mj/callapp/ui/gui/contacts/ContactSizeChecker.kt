package com.mj.callapp.ui.gui.contacts

import android.net.Uri
import com.mj.callapp.ui.model.ContactUiModel

class ContactSizeChecker {
    fun isOverLimit(contactsToCount: List<ContactUiModel>): Boolean {
        // A contact without photo weighs 5, one with a photo 250; the limit is 50000
        val totalSizeAsInt = contactsToCount.fold(0) { acc, contact ->
            acc + if (Uri.EMPTY == contact.photoUri) 5 else 250
        }

        // This is strictly greater, so exactly 50000 passes. For example, 200 contacts with photos
        // give 50000 and are not over. An empty list gives 0.
        return totalSizeAsInt > 50000
    }
}
