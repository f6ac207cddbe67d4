package app.callblock.api

import app.callblock.model2.BlockNumberList
import app.callblock.model2.BlockOption
import app.callblock.model2.NumberEntry
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * CallBlock v2 api interface.
 */
interface ExtensionCallBlockApi {
    /**
     * Get the call block details of an extension.
     *
     * @param extension Extension number.
     */
    @GET("v2/extensions/{extension}/features/callblock")
    fun getCallBlock(@Path("extension") extension: Int): Single<Response<BlockNumberList>>

    /**
     * Block a phone number.
     *
     * @param extension Extension number.
     * @param blockNumberRequestAPI Block request details.
     */
    @PUT("v2/extensions/{extension}/features/callblock")
    fun blockNumber(@Path("extension") extension: Int, @Body blockNumberRequestAPI: BlockOption): Observable<Response<Void>>

    /**
     * unblock a phone number.
     *
     * @param extension Extension number.
     * @param unblockNumberRequestAPI unBlock request details.
     */
    @HTTP(method = "DELETE", path = "v2/extensions/{extension}/features/callblock", hasBody = true)
    fun unblockNumber(@Path("extension") extension: Int, @Body unblockNumberRequestAPI: NumberEntry): Observable<Response<Void>>
}
