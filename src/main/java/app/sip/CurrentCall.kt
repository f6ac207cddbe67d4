/*
 * Holds one SIP call's id, number, state, caller details and start time, and derives elapsed time
 * from the wall clock. The companion chooses which call to show, preferring a confirmed call over
 * a held one. The nested enum maps numeric state ids to states and ranks calls by display
 * priority.
 */
package app.sip

class CurrentCall(
    val callId: String, var state: CallState, var phoneNumber: String, var startTime: Long = System.currentTimeMillis(),
    var shakenResult: String = "", var callerId: String = ""
) {

    fun getElapsedMillis(): Long = System.currentTimeMillis() - this.startTime

    /**
     * Integer division truncates, so 1999 ms reports 1 second.
     */
    fun getElapsedSeconds(): Long = getElapsedMillis() / 1000

    fun resetStartTime() {
        startTime = System.currentTimeMillis()
    }

    override fun toString() = "CurrentCall(callId=$callId; number=$phoneNumber state=$state duration=${getElapsedSeconds()} startTime=$startTime, shakenResult=$shakenResult, callerId=$callerId)"

    companion object {
        /**
         * The first CONFIRMED call wins over any ON_HOLD call; a list holding only RINGING calls
         * gives null.
         */
        fun pickActiveOrHeldCall(calls: List<CurrentCall>): CurrentCall? {
            println("getActiveCurrentCallIfExistsOrOnHoldOtherwise size=${calls.size}")
            calls.firstOrNull { item -> item.state == CallState.CONFIRMED }?.let {
                return it
            }
            return calls.firstOrNull { item -> item.state == CallState.ON_HOLD }
        }
    }

    /**
     * stateId is the numeric code fromStateId matches; displayPriority ranks the 403, 404 and 408
     * failures (70 to 72) above CONFIRMED (50).
     */
    enum class CallState(val stateId: Int, val displayPriority: Int) {
        INCOMING(101, 10),
        CALLING(0, 20),
        RINGING(1, 30),
        CONNECTING(2, 40),
        CONFIRMED(3, 50),
        DISCONNECTED(4, 0),
        AUDIO_COMING(5, -1),
        CALL_FAILED(6, 0),
        ACCESS_DENIED(7, 0),
        ON_HOLD(200, 1),
        CALL_FAILED_403(8, 70),
        CALL_FAILED_404(9, 71),
        CALL_FAILED_408(10, 72),
        UNKNOWN(-1, -1);

        /**
         * Appends the priority to the name, so CONFIRMED prints as CONFIRMED(50).
         */
        override fun toString(): String {
            return super.toString() + "($displayPriority)"
        }

        companion object {

            // Call whose state has the highest display priority, or null for an empty list
            fun pickHighestPriorityCall(calls: List<CurrentCall>) = calls.sortedWith(compareByDescending { it.state.displayPriority }).getOrNull(0)

            /**
             * An id with no match, such as 99, maps to UNKNOWN.
             */
            fun fromStateId(value: Int): CallState {
                return values().firstOrNull { it.stateId == value } ?: UNKNOWN
            }
        }
    }
}
