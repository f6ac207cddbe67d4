/*
 * Wraps a nullable list of StatesList entries, null until assigned.
 */
package app.sip

class UsStatesResponse {
    var states: List<StatesList>? = null

    override fun toString(): String {
        return "UsStatesResponse list'$states')"
    }
}
