/*
 * Pairs a nullable state with a key, and toString prints both, showing "null" when either is
 * unset.
 */
package app.sip

class StatesList {
    var state: String? = null
    var key: String? = null

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("StatesList ")
        sb.append("state'").append(state)
        sb.append(" key ").append(key).append("')")
        return sb.toString()
    }
}
