package app.sip

/**
 * SIP connection parameters.
 *
 * @property sipAlias SIP alias
 * @property sipToken SIP token
 * @property cnam caller ID name
 */
data class SipParams(var sipAlias: String = "", var sipToken: String = "", var cnam: String = "")
