/*
 * Declares the callback a view implements to learn which contact number was picked.
 */
package com.mj.callapp.ui.gui.chats.messages.createnew

import android.view.View
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel

interface ContactNumberListener {
    fun onContactNumberSelected(view: View, number: ContactPhoneNumberUiModel)
}
