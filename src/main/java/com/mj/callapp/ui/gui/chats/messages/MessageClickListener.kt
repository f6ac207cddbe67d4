package com.mj.callapp.ui.gui.chats.messages

import android.view.View
import com.mj.callapp.ui.model.ShortMessageUiModel

/**
 * A callback interface to get a callback when a message gets clicked.
 */
interface MessageClickListener {
    fun onMessageClick(view: View, message: ShortMessageUiModel)
}
