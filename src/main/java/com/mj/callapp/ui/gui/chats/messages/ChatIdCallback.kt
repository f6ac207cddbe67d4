package com.mj.callapp.ui.gui.chats.messages

/**
 * Callback that receives the id of a chat.
 */
fun interface ChatIdCallback {
    /**
     * A fun interface, so callers can pass a Kotlin lambda.
     */
    fun onChatSelected(chatId: String)
}
