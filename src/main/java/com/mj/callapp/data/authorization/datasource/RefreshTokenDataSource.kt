/*
 * Fetches a session token from SessionApi and turns the HTTP response into a TokenResponse or an
 * error. getTokenResult passes stream errors through mapError, narrows the stream to one Response
 * with singleOrError, and then hands that Response to RefreshTokenResponseMapper. The mapper
 * returns the body on a 2xx status and otherwise fails with a PurchaseException that carries the
 * status code and message.
 */
package com.mj.callapp.data.authorization.datasource

import api2.SessionApi
import app.data.ErrorResponse
import app.errors.PurchaseException
import model.TokenResponse
import io.reactivex.Single
import io.reactivex.functions.Function
import retrofit2.Response
import timber.log.Timber

class RefreshTokenDataSource(
    private val refreshTokenRegistrationApi: SessionApi
) : ErrorMappingDataSource(), TokenResultSource {

    /**
     * Every call builds a new chain and makes a new fetchSessions call; errors are
     * mapped before singleOrError narrows the stream.
     */
    override fun getTokenResult(): Single<TokenResponse> =
        refreshTokenRegistrationApi.fetchSessions()
            .onErrorResumeNext(Function { t -> mapError(t) })
            .singleOrError()
            .flatMap { RefreshTokenResponseMapper(it) }


    private object RefreshTokenResponseMapper {
        operator fun invoke(response: Response<TokenResponse>): Single<TokenResponse> = Single
            .fromCallable {
                if (response.isSuccessful) {
                    // A successful response can still have a null body, and Single.fromCallable
                    // then signals an error instead of emitting null.
                    response.body().also {
                        Timber.d("Refresh token complete")
                    }
                } else {
                    val errorResponse = ErrorResponse().apply {
                        code = response.code()
                        message = response.message()
                    }
                    Timber.e("Refresh token error: ${errorResponse.code} - ${errorResponse.message}")
                    throw PurchaseException(errorResponse)
                }
            }
    }

}
