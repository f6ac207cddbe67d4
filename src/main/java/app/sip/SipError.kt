/*
 * Maps integer codes to SIP errors, and only one error is defined.
 */
package app.sip

enum class SipError private constructor(val value: Int) {
    SIP_COMMAND_FAILED(1);

    companion object {
        /**
         * A code of 1 matches, and any other code such as 5 also falls back to SIP_COMMAND_FAILED.
         */
        fun fromValue(value: Int): SipError = values().firstOrNull { it.value == value } ?: SIP_COMMAND_FAILED
    }
}
