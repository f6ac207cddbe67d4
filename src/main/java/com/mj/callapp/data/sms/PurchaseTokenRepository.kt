/*
 * Implements InAppPurchaseApi with fixed answers: products come from a BehaviorSubject, details
 * are a default IapPurchaseModel, and enabling purchases completes at once.
 */
package com.mj.callapp.data.sms

import api.InAppPurchaseApi
import app.sip.PurchaseDetails
import app.sip.TextState
import iap.model.IapPurchaseModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class PurchaseTokenRepository : InAppPurchaseApi {
    /**
     * Replays the latest list to each new subscriber; before any value is pushed, subscribers
     * receive nothing.
     */
    private val purchaseTokenSubject: BehaviorSubject<List<String>> = BehaviorSubject.create()

    /**
     * An error becomes one empty list, after which the stream completes.
     */
    override fun getProducts(): Observable<List<String>> = purchaseTokenSubject.onErrorReturn(EmptyOnErrorFunction)

    override fun getProductDetails(productID: String): Single<IapPurchaseModel> = Single.just(IapPurchaseModel())

    override fun setPurchaseEnabled(status: Boolean): Completable = Completable.complete()

    override fun verifyPurchase(purchaseResult: PurchaseDetails): Single<TextState> = TODO("not implemented")

    /**
     * Maps any Throwable to an empty list, discarding the error.
     */
    private object EmptyOnErrorFunction : (Throwable) -> List<String> {
        override fun invoke(it: Throwable): List<String> {
                return emptyList()
        }
    }
}
