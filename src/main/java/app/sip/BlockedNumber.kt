/*
 * Pairs a number with an option string, both empty by default.
 */
package app.sip

data class BlockedNumber(
    var number: String = "",
    var option: String = ""
)
