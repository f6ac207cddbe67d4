/*
 * Groups SIP parameters, subscription choices, a token and an expired-subscription flag, all
 * optional or false.
 */
package app.sip

data class SigninResult(

    var sipParams: SipParams? = null,
    var subscription: List<SubscriptionChoice>? = null,
    var token: String? = null,
    var isSubExpired: Boolean = false,
)
