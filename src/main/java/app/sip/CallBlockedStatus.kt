/*
 * Holds a single mutable call-blocking flag, with equality, hashing and text form written out by
 * hand over that one flag.
 */
package app.sip

data class CallBlockedStatus(
    var callBlockEnabled: Boolean = false,

    ) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallBlockedStatus) return false

        if (callBlockEnabled != other.callBlockEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        // Maps the flag to 1 or 0, so equal objects always hash alike.
        return if (callBlockEnabled) 1 else 0
    }

    override fun toString(): String {
        return "CallBlockedStatus(callBlockEnabled=$callBlockEnabled)"
    }
}
