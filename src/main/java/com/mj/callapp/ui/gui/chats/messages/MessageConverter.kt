package com.mj.callapp.ui.gui.chats.messages

import app.sip.MessageStatus
import app.sip.ShortMessage
import com.mj.callapp.ui.model.ChatUiModel
import com.mj.callapp.ui.model.ShortMessageUiModel

class MessageConverter {

    private fun toChatItem(shortMessage: ShortMessage): ChatUiModel {
        val chatItem = ChatUiModel(
            outsideDid = shortMessage.externalDid,
            body = shortMessage.body
        )
        chatItem.date = (shortMessage.date)
        if (!shortMessage.isRead)
            // Each unread message counts as one. groupAndSort sums these per chat.
            chatItem.counter = 1

        chatItem.isFlagged = shortMessage.sendingStatus == MessageStatus.DRAFT

        return chatItem
    }

    private fun toMessageModel(shortMessage: ShortMessage): ShortMessageUiModel {

        val messageDirection = when (shortMessage.direction) {
            ShortMessage.MessageDirection.INBOUND -> ShortMessageUiModel.MessageDirection.INBOUND
            ShortMessage.MessageDirection.OUTBOUND -> ShortMessageUiModel.MessageDirection.OUTBOUND
        }

        val message: ShortMessageUiModel = ShortMessageUiModel(
            outsideDid = shortMessage.externalDid,
            body = shortMessage.body,
            direction = messageDirection
        )
        message.id = shortMessage.messageId
        message.sendingStatus = shortMessage.sendingStatus
        message.isRead = shortMessage.isRead
        message.startTime = shortMessage.date

        return message
    }

    // compare chats by date, newest first
    class ChatCountComparator : Comparator<ChatUiModel> {
        override fun compare(a: ChatUiModel, b: ChatUiModel): Int {
            // Arguments are reversed to get the newest first. compareValues ranks a null date
            // below any date, so chats without a date end up last.
            return compareValues(b.date, a.date)
        }
    }

    /**
     * Group and sort messages to chats for ChatsActivity
     *
     * @param shortMessages list of [ShortMessage]
     * @return a list of chats
     */
    fun groupAndSort(shortMessages: List<ShortMessage>): List<ChatUiModel> {

        // Keep the mapping of all chats
        val chatMap = LinkedHashSet<ChatUiModel>()
        var lastChat: ChatUiModel? = null
        // A duplicate add returns false, so the first message always creates a chat. lastChat is
        // therefore non-null when wasPresent is true.
        shortMessages.forEach {

            val chatItem = toChatItem(it)
            // check whether an equal chat is already present
            val wasPresent = !chatMap.add(chatItem)

            // The count is added to the last new chat, not to the equal chat found in the set.
            // Both are the same only when messages of one chat arrive consecutively.
            if (wasPresent) {
                // increment the number of unread messages
                lastChat!!.counter += chatItem.counter
            } else {
                lastChat = chatItem
            }
        }

        // sortedWith is stable, so chats with equal dates keep their first-seen order.
        return chatMap.toList().sortedWith(ChatCountComparator())
    }

    /**
     * Convert messages for MessageListActivity
     *
     * @param shortMessages list of [ShortMessage]
     * @return a list of messages
     */
    fun toMessages(shortMessages: List<ShortMessage>): List<ShortMessageUiModel> {

        // One model per message, in input order.
        return shortMessages.map { item -> toMessageModel(item) }
    }
}
