/*
 * Callback that receives a clicked view and a contact UI model.
 */
package com.mj.callapp.ui.gui.contacts.list;

import android.view.View;

import com.mj.callapp.ui.model.ContactUiModel;

public interface ContactClickListener {

    void onContactClick(View view, ContactUiModel contact);

}
