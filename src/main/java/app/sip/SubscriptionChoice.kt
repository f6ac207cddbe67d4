/*
 * Immutable record of a number, its token and balance, and per-number lists.
 */
package app.sip

/**
 * Flags such as isExpired are held as strings here.
 */
data class SubscriptionChoice(val number: String, val osmachinename:String, val token:String, val selectableNumbers:List<String>, val isExpired:String, val ippBalance:String, val validity:String,val isStandAlone: String, val numberExpiryDates : List<String>,val isPremiumNumber: List<String>,val isNumExpiredList: List<String>, val isSAAReactivatedAtStore: String)
