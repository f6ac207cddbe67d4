package app.callblock.api

import app.callblock.model2.ProvisionResponse
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 *  CallBlock web server api interface.
 */
interface CallBlockWebApi {
    /**
     * Block number list for a user
     */
    @GET("call/blocklist")
    fun getBlockList(@Query(value = "dbkey") dbKey: String,
                     @Query(value = "osname") osName: String,
                     @Query(value = "rv") rv: String,
                     @Query(value = "version") version: String): Observable<Response<ProvisionResponse>>

    /**
     * Api call to enable callBlock
     */
    @POST("callblock")
    fun enableCallBlock(@Query(value = "dbkey") dbKey: String,
                        @Query(value = "osname") osName: String,
                        @Query(value = "rv") rv: String,
                        @Query(value = "version") version: String): Single<Response<Void>>

    /**
     * Api call to unblock
     */
    @POST("call/unblock")
    fun unblockCall(@Query(value = "dbkey") dbKey: String,
                    @Query(value = "osname") osName: String,
                    @Query(value = "rv") rv: String,
                    @Query(value = "version") version: String): Single<Response<Void>>

}
