/*
 * Holds the SIP client settings: servers, ports, credential scheme and realm, timers, caller and
 * voicemail details, retry codes and a push server id. Every property is a var with a default, so
 * an empty constructor call yields a usable object that callers fill in later. The hand-written
 * equals and hashCode both cover every constructor property, so two configurations match only when
 * all settings match.
 */
package app.sip

/**
 * Because this is a data class, copy() and componentN() are still generated even though equals,
 * hashCode and toString are overridden below. The default nameServers list has one element, so it
 * is not empty.
 */
data class SipConfiguration(

    var headers: ArrayList<String> = ArrayList(),
    var url: ArrayList<String> = ArrayList(),
    var minPort: Int = -3,
    var maxPort: Int = -3,
    var credentialsScheme: String = "",
    var credentialsRealm: String = "",
    var sipDomain: String = "",
    var nameServers: List<String> = mutableListOf(""),
    var sipAlias: String = "",
    var sipToken: String = "",
    var sipClientTransactionTimeoutOverride: Int = 0,
    var sipRegistrationExpiresDelta: Int = 0,
    var sipSessionTimerDefault: Int = 0,
    var sipSessionTimerRefresher: String = "",
    var sipUnavailableDurationOnNoReply: Int = 0,
    var sipVoiceMailAddress: String = "",
    var sipCallerId: String = "",

    var tryNextServerCodes: ArrayList<Int> = ArrayList(),
    var reprovOnFailue: Boolean = false,

    var pushServerID: String = ""

) {

    /**
     * Prints every property, with strings in single quotes and lists in their standard bracketed
     * form; any property added later must be added here by hand.
     */
    override fun toString(): String =
        "SipConfiguration(" +
                "headers=$headers, url=$url, minPort=$minPort, maxPort=$maxPort, " +
                "credentialsScheme='$credentialsScheme', " +
                "credentialsRealm='$credentialsRealm', sipDomain='$sipDomain', " +
                "nameServers=$nameServers, sipAlias='$sipAlias', sipToken='$sipToken', " +
                "sipClientTransactionTimeoutOverride=$sipClientTransactionTimeoutOverride, " +
                "sipRegistrationExpiresDelta=$sipRegistrationExpiresDelta, " +
                "sipSessionTimerDefault=$sipSessionTimerDefault, " +
                "sipSessionTimerRefresher='$sipSessionTimerRefresher', " +
                "sipUnavailableDurationOnNoReply=$sipUnavailableDurationOnNoReply, " +
                "sipVoiceMailAddress='$sipVoiceMailAddress', sipCallerId='$sipCallerId', " +
                "tryNextServerCodes=$tryNextServerCodes, " +
                "reprovOnFailue=$reprovOnFailue " +
                ", pushServerID=$pushServerID " +
                ")"

    /**
     * Checks properties in declaration order and returns false at the first mismatch. Lists are
     * compared by content and order under the List equality contract, so an ArrayList and another
     * List with the same elements count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SipConfiguration) return false

        if (headers != other.headers) return false
        if (url != other.url) return false
        if (minPort != other.minPort) return false
        if (maxPort != other.maxPort) return false
        if (credentialsScheme != other.credentialsScheme) return false
        if (credentialsRealm != other.credentialsRealm) return false
        if (sipDomain != other.sipDomain) return false
        if (nameServers != other.nameServers) return false
        if (sipAlias != other.sipAlias) return false
        if (sipToken != other.sipToken) return false
        if (sipClientTransactionTimeoutOverride != other.sipClientTransactionTimeoutOverride) return false
        if (sipRegistrationExpiresDelta != other.sipRegistrationExpiresDelta) return false
        if (sipSessionTimerDefault != other.sipSessionTimerDefault) return false
        if (sipSessionTimerRefresher != other.sipSessionTimerRefresher) return false
        if (sipUnavailableDurationOnNoReply != other.sipUnavailableDurationOnNoReply) return false
        if (sipVoiceMailAddress != other.sipVoiceMailAddress) return false
        if (sipCallerId != other.sipCallerId) return false
        if (tryNextServerCodes != other.tryNextServerCodes) return false
        if (reprovOnFailue != other.reprovOnFailue) return false
        if (pushServerID != other.pushServerID) return false

        return true
    }

    /**
     * Folds each property into a running total by multiplying by 31 and then adding; Int overflow
     * simply wraps. The properties are vars, so changing one while the object sits in a hash set
     * or map key changes its hash.
     */
    override fun hashCode(): Int {
        var result = headers.hashCode()
        result = 31 * result + url.hashCode()
        // Example with default lists: empty lists hash to 1, so headers gives 1 and url makes it
        // 31*1+1 = 32; with minPort -3 the result becomes 31*32-3 = 989.
        result = 31 * result + minPort
        result = 31 * result + maxPort
        result = 31 * result + credentialsScheme.hashCode()
        result = 31 * result + credentialsRealm.hashCode()
        result = 31 * result + sipDomain.hashCode()
        result = 31 * result + nameServers.hashCode()
        result = 31 * result + sipAlias.hashCode()
        result = 31 * result + sipToken.hashCode()
        result = 31 * result + sipClientTransactionTimeoutOverride
        result = 31 * result + sipRegistrationExpiresDelta
        result = 31 * result + sipSessionTimerDefault
        result = 31 * result + sipSessionTimerRefresher.hashCode()
        result = 31 * result + sipUnavailableDurationOnNoReply
        result = 31 * result + sipVoiceMailAddress.hashCode()
        result = 31 * result + sipCallerId.hashCode()
        result = 31 * result + tryNextServerCodes.hashCode()
        // Encodes the flag as 1 or 0 so that it agrees with equals.
        result = 31 * result + (if (reprovOnFailue) 1 else 0)
        result = 31 * result + pushServerID.hashCode()
        return result
    }

}
