/*
 * Holds one call's record in a mutable data class where every field has a default, so entries can
 * be built bare and filled later.
 */
package app.sip

import java.util.Date

/**
 * Call log entry.
 */
data class CallLogEntry(
        var id: String = "",
        var callType: CallType = CallType.UNDEFINED,
        var startTime: Date = Date(),
        var acceptTime: Date = Date(0),
        var missed: Boolean = true,
        var phoneNumber: String = "",
        var wasSeen: Boolean = false,
        var callId: String = "",
        var durationInMsec: Long = 0,
        var declined: Boolean = false,
        var shakenResult: String = "",
        var blocked: String = "0",
        var xrtp: String = "",
        var duration: Int = 0,
        var codecs: String = "",
        var releaseCode: String = "",
        var nIPCount: Int = 0
) {
    enum class CallType {
        UNDEFINED, INCOMING, OUTGOING
    }

    companion object {
        /**
         * Marker ids and an epoch start set this apart from default entries, whose start time is
         * the moment of construction.
         */
        val EMPTY = CallLogEntry(id = "--empty--", callId = "--empty--", startTime = Date(0))
    }
}
