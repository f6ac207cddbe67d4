/*
 * Declares the Retrofit calls that read and change one extension's call features: a GET returns
 * the whole feature set, and each PUT sends one setting.
 */
package remote

import app.settings.api.CallForwardSetting
import app.settings.api.DndSettings
import app.settings.api.FeaturesApi
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Call-feature settings of one extension on the provider's REST backend (relative to the base URL).
 */
interface FeatureSettingsSource {

    @GET("v2/extensions/{extension}/features")
    fun getFeatureSettings(@Path("extension") extension: Int): Observable<FeaturesApi>

    /**
     * The PUTs return the raw Response<Void> rather than a body, so a non-2xx status arrives as a
     * value for the caller to check instead of as an error.
     */
    @PUT("v2/extensions/{extension}/features/callforward")
    fun setCallForwarding(@Path("extension") extension: Int, @Body setting: CallForwardSetting): Observable<Response<Void>>

    @PUT("v2/extensions/{extension}/features/dnd")
    fun setDndSettings(@Path("extension") extension: Int, @Body settings: DndSettings): Observable<Response<Void>>
}
