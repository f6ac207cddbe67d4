package api

import io.reactivex.Observable
import model.AuthTokens
import model.DeviceRecord
import model.EmailInput
import model.LoginCredentials
import model.RemovalStatus
import model.SipSettings
import model.UserProfile
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Account calls of the provider's REST backend (relative to the base URL), used by
 * RegistrationDataSource. Every call but signIn and resetPassword carries the session token.
 */
interface RegistrationApi {

    @POST("auth/signin")
    fun signIn(@Body credentials: LoginCredentials): Observable<Response<AuthTokens>>

    @GET("auth/profile")
    fun fetchProfile(): Observable<Response<UserProfile>>

    @POST("devices")
    fun addDevice(@Body device: DeviceRecord): Observable<SipSettings>

    @POST("auth/password/reset")
    fun resetPassword(@Body email: EmailInput): Observable<Response<String>>

    @DELETE("auth/session")
    fun signOut(): Observable<Response<RemovalStatus>>
}
