/*
 * Text message model whose constructor fixes the other party's number, the body and the direction,
 * while id, date, sending status and read flag are set afterwards.
 */
package app.sip

import java.util.Date

class ShortMessage(val externalDid: String, val body: String, val direction: MessageDirection) {

    var messageId: String = ""
    /**
     * Defaults to the moment the object is constructed.
     */
    var date: Date = Date()
    var sendingStatus: MessageStatus = MessageStatus.UNDEFINED
    var isRead: Boolean = false
    override fun toString(): String {
        return "ShortMessage(senderDid='$externalDid', direction='$direction', id='$messageId', date=$date, sendingStatus=$sendingStatus, isRead=$isRead)"
    }

    enum class MessageDirection {
        INBOUND, OUTBOUND
    }
}
