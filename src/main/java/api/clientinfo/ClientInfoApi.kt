/*
 * Declares the client-info fetch. Its default body ignores all four arguments and makes no
 * request.
 */
package api.clientinfo

import io.reactivex.Observable
import retrofit2.Response

interface ClientInfoApi {
    // Default implementation emits an empty successful response.
    fun fetchClientInfo(
        dbKey: String,
        osName: String,
        rv: String,
        version: String
    ): Observable<Response<String>> {
        return Observable.just(Response.success(""))
    }
}
