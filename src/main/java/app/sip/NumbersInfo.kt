/*
 * Mutable number record whose premium and expiry flags default to false and whose identity and
 * expiry strings default to empty.
 */
package app.sip

data class NumbersInfo(
    var isPremium: Boolean = false,
    var isExpired: Boolean = false,
    var identity: String = "",
    var expiry: String = ""
) {
    override fun toString(): String {
        return "NumbersInfo(isPremium =$isPremium, isExpired =$isExpired, identity =$identity, expiry =$expiry)"
    }
}
