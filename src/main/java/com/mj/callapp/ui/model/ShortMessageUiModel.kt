/*
 * Holds one text message for the UI. The constructor fixes outsideDid, body and direction. id,
 * start time, sending status and read flag are mutable and set afterwards, starting from blank,
 * current time, UNDEFINED and unread.
 */
package com.mj.callapp.ui.model

import app.sip.MessageStatus
import java.util.Date

class ShortMessageUiModel(val outsideDid: String,
                          val body: String,
                          val direction: MessageDirection) {

    var id = ""
    var startTime = Date()
    var sendingStatus = MessageStatus.UNDEFINED
    var isRead = false

    /**
     * True only while the sending status is DRAFT. The default UNDEFINED does not count as a
     * draft.
     */
    val isDraft: Boolean
        get() = sendingStatus == MessageStatus.DRAFT

    enum class MessageDirection {
        INBOUND,
        OUTBOUND
    }

    /**
     * Leaves the body out of the string, unlike ChatUiModel's toString.
     */
    override fun toString(): String {
        return "ShortMessageUiModel(outsideDid='$outsideDid', direction=$direction, id='$id', startTime=$startTime, sendingStatus=$sendingStatus, isRead=$isRead)"
    }

}
