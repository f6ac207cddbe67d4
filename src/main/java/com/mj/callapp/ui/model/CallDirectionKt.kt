/*
 * Derives a call-log entry's display status from its call type and its missed and declined flags.
 * The public function only forwards to a private extension, which returns the first case that
 * matches.
 */
package com.mj.callapp.ui.model

import app.sip.CallLogEntry

fun toCallDirection(callLogEntry: CallLogEntryUiModel): CallLogEntryUiModel.CallStatus {
    return callLogEntry.let { it.resolveDirection() }
}

private fun CallLogEntryUiModel.resolveDirection(): CallLogEntryUiModel.CallStatus {
    // Case order matters. An incoming call that is both missed and declined gives MISS. Outgoing
    // calls give OUT whether or not they were missed. Any other call type gives UNDEFINED.
    return when {
        callType == CallLogEntry.CallType.INCOMING && missed -> CallLogEntryUiModel.CallStatus.MISS
        callType == CallLogEntry.CallType.INCOMING && declined -> CallLogEntryUiModel.CallStatus.DECLINED
        callType == CallLogEntry.CallType.INCOMING && missed.not() -> CallLogEntryUiModel.CallStatus.IN
        callType == CallLogEntry.CallType.OUTGOING && missed -> CallLogEntryUiModel.CallStatus.OUT
        callType == CallLogEntry.CallType.OUTGOING && missed.not() -> CallLogEntryUiModel.CallStatus.OUT
        else -> CallLogEntryUiModel.CallStatus.UNDEFINED
    }
}
