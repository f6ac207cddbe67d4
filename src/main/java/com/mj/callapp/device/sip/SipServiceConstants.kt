/*
 * Collects the preference file ids, settings keys and STUN server host:port strings used by the
 * SIP service, plus HTTP status names kept private to this object.
 */
package com.mj.callapp.device.sip

internal object SipServiceConstants {
    const val PENDING_CALLS_PREFS_ID = "pending.calls.shared.preferences.id"
    const val CALL_STATE_PREFS_ID = "call.state.shared.preferences.id"

    private const val HTTP_OK = 200
    private const val HTTP_NOT_FOUND = 404
    private const val HTTP_UNAUTHORIZED = 401
    private const val HTTP_FORBIDDEN = 403
    private const val HTTP_BAD_GATEWAY = 502

    /**
     * Keys are plain strings, so renaming one leaves any value stored under the old key
     * unreachable.
     */
    const val BASE_URL_KEY = "sip_service_base_url"
    const val SIP_PORT_MIN_KEY = "sip_service_sip_port_min"
    const val SIP_PORT_MAX_KEY = "sip_service_sip_port_max"
    const val SIP_REALM_KEY = "sip_service_sip_realm"
    const val SIP_SCHEME_KEY = "sip_service_sip_scheme"
    const val SIP_HEADERS_KEY = "sip_service_sip_headers"
    const val SIP_C_SCHEME_KEY = "sip_service_sip_c_scheme"
    const val SIP_C_REALM_KEY = "sip_service_sip_c_realm"
    const val SIP_USER_AGENT_KEY = "sip_service_sip_user_agent"
    const val SIP_NAMESERVERS_KEY = "sip_service_sip_namesrvers"

    /**
     * Each is a host:port pair with no scheme prefix.
     */
    const val STUN_SERVER_1 = "stun1.l.google.com:19302"
    const val STUN_SERVER_2 = "stun2.l.google.com:19302"
    const val SIP_DOMAIN_KEY = "sip_service_sip_domain"
}
