/*
 * Sets, clears and reads SIP login credentials; registration state and credentials are Flowable,
 * so observers can see changes, while getSipAccounts yields one value.
 */
package api

import app.sip.SipCredentials
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface SipCredentialsApi {
    fun setSipCredentials(sipLogin: String, sipPassword: String): Completable
    fun isSipRegistered(): Flowable<Boolean>
    fun clearSipCredentials(): Completable
    fun getSipCredentials(): Flowable<SipCredentials>
    fun getSipAccounts(): Single<SipCredentials>
}
