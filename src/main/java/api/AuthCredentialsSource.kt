package api

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The stored session tokens (com.mj.callapp.data.authorization.AuthorizationRepository).
 */
interface AuthCredentialsSource {

    val accessToken: Single<String>

    val refreshToken: Single<String>

    fun clear(): Completable

    /** The value sent in the Authorization header (voicemail stream, REST calls). */
    val authorizationCode: Single<String>
        get() = accessToken

    /** Reads the token again on each subscription. */
    fun fetchToken(): Single<String> = accessToken
}
