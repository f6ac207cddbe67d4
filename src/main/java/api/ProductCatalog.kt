/*
 * Declares the product catalog: ids arrive as an Observable stream, product details and listings
 * as Single lookups, and purchase takes SignUpParams with a SubscriptionPurchaseResult and only
 * signals completion.
 */
package api

import app.sip.SignUpParams
import app.sip.SubscriptionPurchaseResult
import iap.model.IapProductModel
import iap.model.IapPurchaseModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Observable

interface ProductCatalog {
    fun getProductIds() : Observable<List<String>>
    fun getProductDetails(productID: String): Single<IapPurchaseModel>
    fun getProducts(): Single<List<IapProductModel>>
    fun purchase(signUpParams: SignUpParams,
                 purchaseResult: SubscriptionPurchaseResult): Completable
}
