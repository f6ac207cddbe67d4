/*
 * Looks up product details, verifies a purchase into a TextState, toggles purchasing, and lists
 * product ids as an Observable that may emit more than one list.
 */
package api

import app.sip.PurchaseDetails
import app.sip.TextState
import iap.model.IapPurchaseModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface InAppPurchaseApi {
    fun getProductDetails(productID: String): Single<IapPurchaseModel>
    fun verifyPurchase(purchaseResult: PurchaseDetails): Single<TextState>
    fun setPurchaseEnabled(status: Boolean): Completable
    fun getProducts(): Observable<List<String>>
}
