/*
 * Holds a blocked phone number and its description as mutable data.
 */
package app.contacts

data class BlockedNumber(
        var cpn: String = "",
        var cpndesc: String = ""

) {
	override fun toString(): String = "BlockedNumbermJA(cpn=$cpn, cpndesc=$cpndesc)"

}
