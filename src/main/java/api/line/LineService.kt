package api.line

import app.telephony.PhoneNumberInfo
import io.reactivex.Observable
import model.DidRecord
import model.NumberDetails
import r9.f_2
import r9.p_2
import r9.s_2
import retrofit2.Response

interface LineService {

     @f_2("v3/lines/{did}")
     fun fetchLine(@s_2("did") did: String): Observable<PhoneNumberInfo>

     /**
      * Wraps the raw Response so callers can check the status before reading NumberDetails.
      */
     @p_2("extensions/{extension}/features/cnam")
     fun updateCnamFeature(@s_2("extension") extension: Int, @r9.a_2 cnamInput: DidRecord): Observable<Response<NumberDetails>>
}
