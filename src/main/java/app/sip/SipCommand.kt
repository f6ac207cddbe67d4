/*
 * Maps integer codes to SIP commands, and unrecognised codes fall back to UNKNOWN.
 */
package app.sip

enum class SipCommand private constructor(val value: Int) {
    REGISTER(1),
    CREATE_CALL(2),
    GET_PID(3),
    HANGUP_CALL(4),
    ACCEPT_CALL(5),
    TOGGLE_LOUDSPEAKER(6),
    TOGGLE_MUTE_MICROPHONE(7),
    SEND_DTMF(8),
    NOTIFY_ABOUT_NEW_CALL(9),
    NOTIFY_ABOUT_CANCELED_CALL(10),
    SEND_MESSAGE(11),
    UNREGISTER(12),
    REINVITE_CALL(13),
    HOLD_CALL(14),
    UNKNOWN(0);

    companion object {
        /**
         * Scans every constant for a matching code, so 8 gives SEND_DTMF while an unmatched code
         * such as 99 gives UNKNOWN.
         */
        fun fromValue(value: Int): SipCommand = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
