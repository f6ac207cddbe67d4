/*
 * Declares the device registration, sign-in, password reset, logout and user info calls as RxJava
 * types; signIn yields a SigninResult and getUserInfo yields SipParams.
 */
package api

import app.sip.SigninResult
import app.sip.SipParams
import io.reactivex.Completable
import io.reactivex.Single

interface AuthApi {
    fun registerMachine(
        token: String,
        identity: String,
        machineName: String,
        accountSwitching: Boolean,
        receipt: String?
    ): Completable

    /**
     * Only email and password are required; every other argument has a default, so callers pass
     * just what their flow needs.
     */
    fun signIn(
        email: String, password: String, productId: String? = null, forsignUp: Boolean = false,
        token: String? = null, hasProvData: Boolean = false, doNotSaveProvData: Boolean = false,
        receipt: String? = null, phoneNumber: String? = null
    ): Single<SigninResult>

    fun sendPasswordReset(email: String): Completable
    fun logout(): Completable
    fun getUserInfo(): Single<SipParams>
}
