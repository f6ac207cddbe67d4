package api2

import http.HttpGet
import io.reactivex.Observable
import model.TokenResponse
import retrofit2.t_2

interface SessionApi {
    /**
     * Relative path with no leading slash and no query parameters.
     */
    @HttpGet("sessions")
    fun fetchSessions(): Observable<t_2<TokenResponse>>
}
