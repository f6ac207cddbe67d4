/*
 * Call states paired with integer codes, and a lookup from a code back to its state.
 */
package app.sip

enum class CallState(val value: Int) {
    CALLING(0),
    RINGING(1),
    CONNECTING(2),
    CONFIRMED(3),
    DISCONNECTED(4),
    AUDIO_COMING(5),
    CALL_FAILED(6),
    ACCESS_DENIED(7),
    UNKNOWN(-1),
    CALL_FAILED_403(8),
    CALL_FAILED_404(9),
    CALL_FAILED_408(10);

    companion object {
        fun fromValue(value: Int) =
            CallState.values().find { it.value == value } ?: UNKNOWN
    }
}
