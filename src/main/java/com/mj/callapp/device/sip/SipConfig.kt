/*
 * Holds process-wide SIP settings as mutable globals: registrar, credentials, port range, user
 * agent, extra headers and nameservers. Each starts as a placeholder value until something assigns
 * it.
 */
package com.mj.callapp.device.sip

object SipConfig {
    var credentialsRealm = "--no_config--"
    var credentialsScheme = "--no_config--"
    var registrarHost = "--no_config--"
    var headers: MutableList<String> = ArrayList<String>()
    var nameservers: MutableList<String> = ArrayList<String>()
    var userAgent = "--no_config--"
    var maxPort = -2
    var minPort = -2


    override fun toString(): String {
        return "${registrarHost}:(${minPort}-${maxPort}) ${credentialsScheme} ${credentialsRealm} -- $userAgent | $headers | $nameservers"
    }

    // The domain message buddies are addressed at: the registrar host the account uses.
    object SipDomainHolder {
        fun sipDomain(): String = registrarHost
    }
}
