/*
 * Holds one chat conversation summary for the UI. Its identity is outsideDid alone.
 */
package com.mj.callapp.ui.model

import java.util.Date

class ChatUiModel(
    val outsideDid: String,
    val body: String) {

    /**
     * These fields are set after construction and take no part in equals or hashCode. Two chats
     * with the same outsideDid but different ids, bodies or counters compare equal and hash alike.
     */
    var id = ""
    var date = Date()
    var isFlagged = false
    var isRead = false
    var counter = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatUiModel) return false

        if (outsideDid != other.outsideDid) return false

        return true
    }

    override fun hashCode(): Int {
        return outsideDid.hashCode()
    }

    override fun toString(): String {
        return "ChatUiModel(outsideDid='$outsideDid', body='$body', id='$id', date=$date, isRead=$isRead, counter=$counter)"
    }
}
