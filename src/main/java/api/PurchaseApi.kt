package api

import app.sip.SigninResult
import io.reactivex.Completable
import io.reactivex.Single

interface PurchaseApi {
    /**
     * receipt is nullable, so verification can be requested without one.
     */
    fun verifyReceipt(receipt: String?): Single<SigninResult>
    fun acknowledgePurchase(): Completable
}
