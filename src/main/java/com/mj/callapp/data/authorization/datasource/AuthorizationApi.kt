/*
 * Declares the remote authorization calls as RxJava types: sign-in yields tokens that may be null,
 * profile and device calls yield one result, and password reset and sign-out only complete or
 * fail.
 */
package com.mj.callapp.data.authorization.datasource

import io.reactivex.Completable
import io.reactivex.Single
import model.AuthTokens
import model.DeviceRecord
import model.SipSettings
import model.UserProfile

interface AuthorizationApi {

    fun signIn(email: String, password: String): Single<AuthTokens?>

    fun fetchProfile(): Single<UserProfile>

    fun addDevice(addDeviceRequestApi: DeviceRecord): Single<SipSettings>

    fun resetPassword2(email: String): Completable

    fun signOut(): Completable
}
