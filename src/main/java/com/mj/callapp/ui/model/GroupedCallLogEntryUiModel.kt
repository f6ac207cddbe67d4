/*
 * Merges runs of consecutive call-log entries that share a formatted phone number into one row
 * model. Every derived property reads the group's first call. The first entry added to a group is
 * therefore what the row shows, and an empty group falls back to blank or default values. The
 * class is a Parceler bean, parceled by GroupedCallLogEntryUiModel$$Parcelable through its mutable
 * calls list.
 */
package com.mj.callapp.ui.model

import app.sip.CallLogEntry
import org.parceler.Parcel
import phone.PhoneFormatter
import java.util.Date

@Parcel(Parcel.Serialization.BEAN)
class GroupedCallLogEntryUiModel {

    /**
     * Kept as a mutable var because parceling rebuilds the model with the no-argument constructor
     * and then assigns the whole list.
     */
    var calls = mutableListOf<CallLogEntryUiModel>()

    /**
     * This formatted form is what grouping compares. number below returns the raw string of the
     * same first call.
     */
    val uniformNumber: String
        get() = if (calls.isNotEmpty()) {
            PhoneFormatter.formatPhoneNumber(calls[0].phoneNumber)
        } else
            ""

    val number: String
        get() = if (calls.isNotEmpty()) {
            calls[0].phoneNumber
        } else
            ""

    val lastCallType: CallLogEntry.CallType
        get() = if (calls.isNotEmpty()) {
            calls[0].callType
        } else
            CallLogEntry.CallType.UNDEFINED

    val lastCallStatus: CallLogEntryUiModel.CallStatus
        get() = if (calls.isNotEmpty()) {
            calls[0].status
        } else
            CallLogEntryUiModel.CallStatus.UNDEFINED

    val time: Date
        get() = if (calls.isNotEmpty()) {
            calls[0].date
        } else
            Date(0)

    /**
     * Typed Any because it returns the first call's blocked value for a non-empty group and the
     * Int 0 for an empty one. Callers must handle both.
     */
    val blockedStatus: Any
        get() = if (calls.isNotEmpty()) {
            calls[0].blocked
        } else
            0

    companion object {

        /**
         * Only adjacent entries merge. For numbers A, A, B, A the result is three groups: [A, A],
         * [B], [A]. Groups and the calls inside them keep input order. Numbers that the formatter
         * maps to the same string join one group even if their raw forms differ.
         */
        fun groupByNumber(calls: List<CallLogEntryUiModel>): MutableList<GroupedCallLogEntryUiModel> {
            val groupedCallLogEntryUiModels = mutableListOf<GroupedCallLogEntryUiModel>()
            if (calls.isEmpty()) {
                return groupedCallLogEntryUiModels
            }
            val groupedCallLogEntryUiModel = GroupedCallLogEntryUiModel()
            groupedCallLogEntryUiModel.calls.add(calls[0])
            groupedCallLogEntryUiModels.add(groupedCallLogEntryUiModel)
            for (i in 1 until calls.size) {
                val currentGroupedCallLogEntryUiModel = groupedCallLogEntryUiModels.last()
                // Each call is compared only with the newest group, whose first call stands for
                // all its members because they were matched by the same formatted string.
                if (currentGroupedCallLogEntryUiModel.uniformNumber == PhoneFormatter.formatPhoneNumber(calls[i].phoneNumber)) {
                    currentGroupedCallLogEntryUiModel.calls.add(calls[i])
                } else {
                    val newGroupedCallLogEntryUiModel = GroupedCallLogEntryUiModel()
                    newGroupedCallLogEntryUiModel.calls.add(calls[i])
                    groupedCallLogEntryUiModels.add(newGroupedCallLogEntryUiModel)
                }
            }
            return groupedCallLogEntryUiModels
        }
    }

}
