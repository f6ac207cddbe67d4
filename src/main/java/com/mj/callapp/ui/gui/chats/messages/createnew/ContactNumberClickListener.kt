package com.mj.callapp.ui.gui.chats.messages.createnew

import android.view.View
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel

/**
 * Gets the tapped view together with the chosen contact phone number.
 */
interface ContactNumberClickListener {
    fun onNumberClick(view: View, number: ContactPhoneNumberUiModel)
}
