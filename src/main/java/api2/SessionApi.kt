/*
 * Retrofit endpoint for GET sessions; the Response wrapper exposes the HTTP status alongside the
 * body.
 */
package api2

import retrofit2.http.GET
import io.reactivex.Observable
import model.TokenResponse
import retrofit2.Response

interface SessionApi {
    @GET("sessions")
    fun fetchSessions(): Observable<Response<TokenResponse>>
}
