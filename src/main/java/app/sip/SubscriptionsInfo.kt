/*
 * Mutable subscription state whose fields all have defaults, so it can be built with no arguments.
 */
package app.sip

data class SubscriptionsInfo(var isExpired: Boolean=false, var identity: String="", var osMachineName:String="", var ippBalance:Double=0.0,var validity:String="", var token:String="" ,var isStandAlone: Boolean = false, var isSAAReactivatedAtStore : Boolean=false)
{
    override fun toString(): String
    {
        // isStandAlone is left out of this string form.
        return "SubscriptionsInfo(isExpired =$isExpired, identity =$identity, osMachineName =$osMachineName, ippBalance =$ippBalance, validity =$validity, token =$token, isSAAReactivatedAtStore =$isSAAReactivatedAtStore)"
    }

}
