package com.mj.callapp.background.receivers

object CallIdHolder {
    private const val NO_CALL = -1
    /**
     * Starts at 0, which equals CALL_STATE_IDLE; overwritten on every known state.
     */
    var lastState: Int = 0
    // SIP call put on hold while a native call is in progress
    var ongoingCallId: String = ""
}
