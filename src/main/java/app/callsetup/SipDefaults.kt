/*
 * Holds fixed SIP connection values: hosts, extra headers, local port range, auth scheme and
 * realm, and DNS servers.
 */
package app.callsetup

object SipDefaults {

    val serviceHosts: ArrayList<String> = arrayListOf("sip-server.example")
    val extraHeaders: ArrayList<String> = arrayListOf(
            "Content-Type:application/x-mjtoken",
            "Feature-Caps:notify;mms")
    /**
     * 49152 to 65535 is the dynamic or private port range.
     */
    val localPortMin: Int = 49152
    val localPortMax: Int = 65535
    val authScheme: String = "Digest"
    val realm: String = "sip-realm.example"
    val dnsServers: Array<String> = arrayOf("8.8.8.8", "1.1.1.1")

}
