/*
 * Registration states keyed by distinct integer values.
 */
package app.sip

enum class RegistrationStatus (val value:Int){
    REGISTERED(1),
    UNREGISTERED(2),
    REGISTRATION_IN_PROGRESS(3),
    DISABLED(4),
    UNKNOWN(0),
    ERROR(-1),
    CANT_SEND_REGISTER(-2),
    ACCESS_DENIED(-3),
    DISABLED_403(5),
    INVALID_NUMBER(6),
    UNABLE_TO_CONNECT(7),
    CALL_FAILED(8),
    EMPTY(9);

    companion object {
        /**
         * Scans values() in declaration order; since values are distinct at most one matches, and
         * any unmatched integer, such as 42, returns UNKNOWN, the same as 0.
         */
        fun fromValue(value: Int): RegistrationStatus {
            for (status in values()) {
                if (status.value == value) return status
            }
            return UNKNOWN
        }
    }

}
