/*
 * Holds whether call forwarding is on and the optional target number. Equality and hashing both
 * cover exactly these two properties, so either one changing breaks equality with the old state.
 */
package app.sip

data class CallForwardingStatus(
    var callForwardStatus: Boolean = false,
    var callForwardNumber: String? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallForwardingStatus) return false

        if (callForwardStatus != other.callForwardStatus) return false
        if (callForwardNumber != other.callForwardNumber) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (callForwardStatus) 1 else 0
        // A null number adds 0, so (true, null) hashes to 31 and (false, null) hashes to 0.
        result = 31 * result + (callForwardNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CallForwardingStatus(callForwardStatus=$callForwardStatus, callForwardNumber=$callForwardNumber)"
    }
}
