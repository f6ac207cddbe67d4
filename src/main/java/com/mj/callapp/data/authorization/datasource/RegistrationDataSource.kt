/*
 * Implements AuthorizationApi over RegistrationApi for sign-in, sign-out, password reset, profile
 * fetch and device registration. Every call except addDevice first passes stream errors through
 * mapError, so IO failures become ConnectionException and other errors become PurchaseException.
 * It then narrows the stream to one Response with singleOrError. A private mapper object or an
 * inline block then turns the HTTP status into a value, a completion or a typed exception.
 */
package com.mj.callapp.data.authorization.datasource

import com.google.gson.Gson
import api.RegistrationApi
import app.data.ErrorResponse
import app.errors.PaymentRequiredException
import app.errors.TermsRequiredThrowable
import com.google.gson.JsonParser
import errors.AccountLockedException
import app.errors.ConnectionException
import app.errors.ForbiddenException
import app.errors.PurchaseException
import errors.ResetPasswordException
import model.AuthTokens
import model.DeviceRecord
import model.EmailInput
import model.LoginCredentials
import model.RemovalStatus
import model.SipSettings
import model.UserProfile
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function
import retrofit2.Response
import timber.log.Timber

open class RegistrationDataSource(
    private val registrationRemoteService: RegistrationApi,
    private val gson: Gson
) : ErrorMappingDataSource(),
    AuthorizationApi {

    /**
     * Completes only when the removal response is 2xx; otherwise LogoutResponseMapper fails with a
     * RuntimeException that names the status code.
     */
    override fun signOut(): Completable {
        Timber.d("resetPassword()")

        return registrationRemoteService.signOut()
            .onErrorResumeNext(Function { t -> mapError(t) })
            .singleOrError()
            .flatMapCompletable { LogoutResponseMapper(it) }
    }

    /**
     * Errors pass two stages: mapError wraps IO failures as ConnectionException, then
     * ResetPasswordErrorMapper keeps ConnectionException and turns every other upstream error,
     * including PurchaseException, into ResetPasswordException, while non-2xx responses go to
     * ResetPasswordResponseMapper instead.
     */
    override fun resetPassword2(email: String): Completable {
        Timber.d("resetPassword()")
        val emailInput = EmailInput(email)
        return registrationRemoteService.resetPassword(emailInput)
            .onErrorResumeNext(Function { t -> mapError(t) })
            .singleOrError()
            .onErrorResumeNext {
                ResetPasswordErrorMapper(it)
            }
            .flatMapCompletable {
                ResetPasswordResponseMapper(it)
            }
    }

    /**
     * Returns the single SipSettings from the stream directly, without mapError or any status
     * check.
     */
    override fun addDevice(addDeviceRequestApi: DeviceRecord): Single<SipSettings> {
        return registrationRemoteService.addDevice(addDeviceRequestApi).singleOrError()
    }


    override fun fetchProfile(): Single<UserProfile> {
        Timber.d("getUserData()")
        return registrationRemoteService.fetchProfile()
            .onErrorResumeNext(Function { t ->
                mapError(t)
            })
            .singleOrError()
            .flatMap { response ->
                Single.fromCallable {
                    val errorResponse: ErrorResponse?
                    if (!response.isSuccessful) {
                        // A non-2xx error body is parsed by Gson into an ErrorResponse and thrown
                        // inside a PurchaseException, which fromCallable emits as the Single's
                        // error.
                        errorResponse = gson.fromJson(
                            response.errorBody()?.charStream(),
                            ErrorResponse::class.java
                        )
                        throw PurchaseException(errorResponse)
                    }
                    // A null body on success makes fromCallable fail with a NullPointerException
                    // rather than emit null.
                    response.body().also { user ->
                        Timber.d("GetUserData completed ${user?.name}")
                    }
                }
            }
    }

    /**
     * Sends email and password as LoginCredentials; AuthenticationResponseMapper decides what each
     * status returns.
     */
    override fun signIn(email: String, password: String): Single<AuthTokens?> {
        Timber.d("register()")
        val loginCredentials = LoginCredentials(email, password)
        return registrationRemoteService.signIn(loginCredentials)
            .onErrorResumeNext(Function { t -> mapError(t) })
            .singleOrError()
            .flatMap { AuthenticationResponseMapper(it) }
    }

    private object LogoutResponseMapper {
        operator fun invoke(response: Response<RemovalStatus>):
                Completable {
            return if (response.isSuccessful) {
                Completable.complete()
            } else {
                Completable.error(RuntimeException("Problem with logout request, error code: ${response.code()}"))
            }
        }
    }

    private object AuthenticationResponseMapper {
        operator fun invoke(response: Response<AuthTokens>): Single<AuthTokens?> {
            return Single.fromCallable {
                val authTokens: AuthTokens?
                val errorResponse: ErrorResponse?
                if (response.isSuccessful) {
                    authTokens = response.body().also {
                        Timber.d("Authentication completed")
                    }
                } else when {
                    // For example, status 423 gives AccountLockedException, while status 500 falls
                    // to the else branch as a PurchaseException with code 500 and the HTTP reason
                    // message.
                    response.code() == 401 -> throw ForbiddenException("Bad login or password")
                    response.code() == 423 -> throw AccountLockedException("Authentication locked")
                    response.code() == 402 -> throw PaymentRequiredException(response.message())
                    // No (active) subscription: 561 sign-up not finished, 562 expired; the body names the account and the terms.
                    response.code() == 561 || response.code() == 562 -> {
                        // A missing or non-object error body makes runCatching yield null, so
                        // accountId and tosUrl become null instead of the parse error escaping.
                        val body = runCatching { JsonParser.parseString(response.errorBody()?.string()).asJsonObject }.getOrNull()
                        throw TermsRequiredThrowable(response.message(), response.code(), body?.get("accountId")?.asString, body?.get("tosUrl")?.asString)
                    }
                    else -> {
                        errorResponse = ErrorResponse().apply {
                            code = response.code()
                            message = response.message()
                        }
                        throw PurchaseException(errorResponse)
                    }
                }
                // Reached only on success, since every failure branch throws.
                authTokens
            }
        }
    }

    private object ResetPasswordErrorMapper {
        operator fun invoke(error: Throwable): Single<Response<String>> {
            Timber.w(error, "Reset password error ")

            // ConnectionException passes through unchanged; any other error is rewrapped, keeping
            // only its message.
            return if (error is ConnectionException)
                Single.error(error)
            else
                Single.error(ResetPasswordException(error.message))
        }
    }

    private object ResetPasswordResponseMapper {
        operator fun invoke(response: Response<String>): Completable {
            Timber.d("Reset password sent")

            return if (response.isSuccessful)
                Completable.complete()
            else
                Completable.error(ResetPasswordException(response.errorBody()?.string()))
        }
    }
}
