/*
 * Layout view-type ids returned by ContactPhoneListAdapter.getItemViewType and matched in its
 * onCreateViewHolder.
 */
package com.mj.callapp.ui.gui.chats.messages.createnew

object PhoneListViewType {
    const val TYPE_HEADER = 0
    const val TYPE_NEXT_NUMBER = 1
}
