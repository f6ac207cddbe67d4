package com.mj.callapp.ui.gui.chats

/**
 * Sent with a chat id. START_ACTION_MODE is always sent with an empty id.
 */
enum class ChatListAction {
    START_ACTION_MODE, ENTER_ITEM
}

/** The conversation and contact screens name the same events ChatListEvent. */
typealias ChatListEvent = ChatListAction
