/*
 * Declares two Retrofit POST calls that send the same four query parameters. Each returns a Single
 * of a body-less Response, so a caller can read only the status and headers.
 */
package e911.api

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Query

interface ChangeE911Api {
    @POST("set911Address")
    fun setE911Address(
        @Query(value = "dbkey") dbKey: String,
        @Query(value = "osname") osName: String,
        @Query(value = "rv") rv: String,
        @Query(value = "version") version: String
    ): Single<Response<Void>>

    /**
     * Here the path is passed through the named value argument, which sets the same relative URL
     * as the positional form used above.
     */
    @POST(value = "change911setting")
    fun changeE911Setting(
        @Query(value = "dbkey") dbKey: String,
        @Query(value = "osname") osName: String,
        @Query(value = "rv") rv: String,
        @Query(value = "version") version: String
    ): Single<Response<Void>>
}
