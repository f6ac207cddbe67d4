/*
 * Pairs a login with a password; toString always masks the password.
 */
package app.sip

class Credentials(val login: String, val password: String) {
    override fun toString(): String {
        return "Credentials(login='$login', password='***')"
    }
}
