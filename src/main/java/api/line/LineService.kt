/*
 * Retrofit interface declaring two Observable calls: a GET of one line by did and a PUT of an
 * extension's cnam feature.
 */
package api.line

import app.telephony.PhoneNumberInfo
import io.reactivex.Observable
import model.DidRecord
import model.NumberDetails
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.Response

interface LineService {

     @GET("v3/lines/{did}")
     fun fetchLine(@Path("did") did: String): Observable<PhoneNumberInfo>

     /**
      * Wrapped in Response so callers can read the HTTP status as well as the body.
      */
     @PUT("extensions/{extension}/features/cnam")
     fun updateCnamFeature(@Path("extension") extension: Int, @retrofit2.http.Body cnamInput: DidRecord): Observable<Response<NumberDetails>>
}
