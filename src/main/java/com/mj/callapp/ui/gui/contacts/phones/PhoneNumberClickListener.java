/*
 * Callback that receives a clicked view, a contact, and one of that contact's phone-number UI
 * models.
 */
package com.mj.callapp.ui.gui.contacts.phones;

import android.view.View;

import com.mj.callapp.ui.model.ContactPhoneNumberUiModel;
import com.mj.callapp.ui.model.ContactUiModel;

public interface PhoneNumberClickListener {

    void onPhoneNumberClick(View view, ContactUiModel contact, ContactPhoneNumberUiModel phoneNumber);

}
