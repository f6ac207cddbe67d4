/*
 * Fallback mapper that turns any error into an empty chat list.
 */
package com.mj.callapp.ui.gui.chats

import com.mj.callapp.ui.model.ChatUiModel

private object EmptyListOnErrorHandler : (Throwable) -> List<ChatUiModel> {
    override fun invoke(it: Throwable): List<ChatUiModel> = emptyList()
}
