/*
 * Declares purchase syncing, which answers a list of PurchaseDetails with a list of
 * PurchaseResult, and a stream of product id lists.
 */
package api

import app.sip.PurchaseDetails
import app.sip.PurchaseResult
import io.reactivex.Single
import io.reactivex.Observable

interface IapPurchases {

    /**
     * Sync iap purchases
     */
    fun syncIapPurchases(iapPurchases: List<PurchaseDetails>): Single<List<PurchaseResult>>


    /**
     * List of product ids.
     */
    fun getPurchaseIds(): Observable<List<String>>
}
