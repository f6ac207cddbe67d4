/*
 * Holds one call log entry for the UI as a mutable bean that Parceler carries in a Parcel. The
 * copying constructor fills every stored field from a CallLogEntry. The empty constructor and the
 * setters are the path the paired wrapper uses to rebuild a model from a Parcel. The icon and text
 * to show come from status rather than from a stored field.
 */
package com.mj.callapp.ui.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.sip.CallLogEntry
import com.ralretra.mobile.R
import org.parceler.Parcel
import java.util.Date

@Parcel(Parcel.Serialization.BEAN)
class CallLogEntryUiModel {

    /**
     * Needed by the wrapper's read, which creates an instance with default values and then assigns
     * each field from the Parcel.
     */
    constructor()


    /**
     * Statuses which determine type of status icon
     */
    enum class CallStatus(
        @StringRes val resId: Int,
        @DrawableRes val iconId: Int
    ) {
        OUT(R.string.call_log_entry_out_success_display_text_status, R.drawable.ic_call_made_purple_24dp),
        IN(R.string.call_log_entry_in_success_display_text_status, R.drawable.ic_call_received_gray_24dp),
        MISS(R.string.call_log_entry_in_failed_display_text_status, R.drawable.ic_call_missed_red_24dp),
        UNDEFINED(R.string.call_log_entry_undefined_display_text_status, 0),
        DECLINED(R.string.call_log_entry_in_declined_display_text_status, R.drawable.ic_call_decline_red_24dp)
    }

    /**
     * Has no backing field: on every read it passes the whole model to toCallDirection, so the
     * wrapper's write never sends it.
     */
    val status: CallStatus
        get() {
            return toCallDirection(this)
        }

    var id: String = ""

    var callType: CallLogEntry.CallType = CallLogEntry.CallType.UNDEFINED

    var date: Date = Date()

    var missed: Boolean = true

    var phoneNumber: String = ""

    var callId: String = ""

    var shakenResult: String = ""

    var blocked: String = "0"

    var wasSeen: Boolean = false

    var durationInMsec: Long = 0

    var declined: Boolean = false

    constructor(callLogEntry: CallLogEntry){
        id = callLogEntry.id
        date = callLogEntry.startTime
        missed = callLogEntry.missed
        callType = callLogEntry.callType
        wasSeen = callLogEntry.wasSeen
        phoneNumber = callLogEntry.phoneNumber
        callId = callLogEntry.callId
        durationInMsec = callLogEntry.durationInMsec
        declined = callLogEntry.declined
        shakenResult = callLogEntry.shakenResult
        blocked = callLogEntry.blocked
    }
}
