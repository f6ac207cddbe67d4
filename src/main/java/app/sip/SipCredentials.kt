/*
 * Carries a nullable login and password. The no-argument constructor leaves both fields null, and
 * toString shows the login but masks the password.
 */
package app.sip

class SipCredentials {
    var sipLogin: String? = null
    var sipPassword: String? = null

    constructor()
    constructor(sipLogin: String, sipPassword: String) {
        this.sipLogin = sipLogin
        this.sipPassword = sipPassword
    }

    override fun toString() =
        "SipCredentials{sipLogin='$sipLogin', sipPassword='***'}"


    companion object {
        /**
         * One shared mutable instance, so assigning its fields changes it for every caller.
         */
        @JvmStatic
        val EMPTY = SipCredentials("--empty--","--empty--")
    }
}
