/*
 * Moves the SIP login and password between the domain SipCredentials and the Credentials model in
 * both directions. Each call builds a new object, copies the two fields and logs the direction
 * without logging the values.
 */
package app.mapper

import app.account.Credentials
import app.sip.SipCredentials
import timber.log.Timber

class SipCredentialsMapper {

    fun domainToEntity(credentialsdomain: SipCredentials): Credentials {
        val credentialsModel = Credentials()
        credentialsModel.login = credentialsdomain.sipLogin
        credentialsModel.password = credentialsdomain.sipPassword
        Timber.d("transformed domainToEntity")
        return credentialsModel
    }

    fun entityToDomain(sipCredentialsModel: Credentials): SipCredentials {
        val sipCredentials = SipCredentials()
        sipCredentials.sipLogin = sipCredentialsModel.login
        sipCredentials.sipPassword = sipCredentialsModel.password
        Timber.d("transformed entityToDomain")
        return sipCredentials
    }
}
