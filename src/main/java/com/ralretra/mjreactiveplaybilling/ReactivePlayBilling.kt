/*
 * Wraps one BillingClient in RxJava streams for connecting, querying purchases, history and
 * subscription product details, acknowledging, and running purchase flows. The client's only
 * purchase listener is this object, which republishes every store update onto a PublishSubject.
 * observePurchaseUpdates exposes that subject, and the private launch helper takes the first
 * update after it starts a flow. purchaseItem and purchaseSubscription chain launch into
 * acknowledge, which calls acknowledgePurchase, so a paid purchase comes back acknowledged or as a
 * failure that still carries the purchase. None of the query or purchase methods starts a
 * connection itself, so connect has to succeed first.
 */
package com.ralretra.mjreactiveplaybilling

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.ralretra.mjreactiveplaybilling.exceptions.QueryPurchasesException
import com.ralretra.mjreactiveplaybilling.model.AcknowledgePurchaseResponse
import com.ralretra.mjreactiveplaybilling.model.ConnectionResult
import com.ralretra.mjreactiveplaybilling.model.ProductDetailsWrapperFactory
import com.ralretra.mjreactiveplaybilling.model.PurchasesUpdatedResponse
import com.ralretra.mjreactiveplaybilling.model.QuerySubscriptionsResponse
import com.ralretra.mjreactiveplaybilling.model.SkuDetailsWrapperFactory
import com.ralretra.mjreactiveplaybilling.model.SubscriptionResponse
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * Timber tag used by both log lines this wrapper writes.
 */
const val LIBRARY_TAG = "AcmeRxBilling"

/**
 * The app's reactive wrapper over the Google Play Billing library (5.1.0): each call connects to,
 * queries or launches through one BillingClient and answers with the model types. Where the Play
 * service is absent the library itself answers BILLING_UNAVAILABLE, so nothing is bought or
 * unlocked; no result is made up here.
 */
class ReactivePlayBilling(context: Context) : PurchasesUpdatedListener {

    /**
     * A hot stream with no replay: a subscriber only sees updates that arrive after it subscribes,
     * which is why launch attaches before starting a flow.
     */
    private val purchaseUpdates = PublishSubject.create<PurchasesUpdatedResponse>()

    /**
     * Falls back to the given context only when applicationContext is null. setListener(this)
     * routes every purchase update into onPurchasesUpdated, and pending purchases may be
     * delivered, which acknowledge rejects.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(context.applicationContext ?: context)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        Timber.tag(LIBRARY_TAG).d("onPurchasesUpdated ${result.responseCode} ${purchases?.size}")
        // Each callback becomes exactly one event. Any code other than OK becomes a failure that
        // carries only the code, and the purchase list is dropped; on success the list may still
        // be null.
        purchaseUpdates.onNext(
            if (result.responseCode == BillingResponseCode.OK) PurchasesUpdatedResponse.PurchasesUpdatedSuccess(result.responseCode, purchases)
            else PurchasesUpdatedResponse.PurchaseUpdatedFailure(result.responseCode)
        )
    }

    /** Emits one ConnectionResult, then completes. */
    fun connect(): Observable<ConnectionResult> = Observable.create { emitter ->
        if (billingClient.isReady) {
            // When the client is already ready, the result comes back synchronously and no second
            // connection is started.
            emitter.onNext(ConnectionResult.ConnectionSuccess(BillingResponseCode.OK))
            emitter.onComplete()
            return@create
        }
        // One of these two callbacks answers. Each emits one result and completes, and later calls
        // on a completed emitter have no effect.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (emitter.isDisposed) return
                emitter.onNext(
                    if (result.responseCode == BillingResponseCode.OK) ConnectionResult.ConnectionSuccess(result.responseCode)
                    else ConnectionResult.ConnectionFailure(result.responseCode)
                )
                emitter.onComplete()
            }

            // A dropped connection is reported as SERVICE_DISCONNECTED. Nothing here reconnects,
            // so connect has to be called again.
            override fun onBillingServiceDisconnected() {
                if (emitter.isDisposed) return
                emitter.onNext(ConnectionResult.ConnectionFailure(BillingResponseCode.SERVICE_DISCONNECTED))
                emitter.onComplete()
            }
        })
    }

    /**
     * Every caller shares the one subject, so updates from any purchase flow reach all
     * subscribers.
     */
    fun observePurchaseUpdates(): Observable<PurchasesUpdatedResponse> = purchaseUpdates

    /** Purchases the store holds for the type ("subs" or "inapp"); fails with QueryPurchasesException. */
    fun queryPurchases(type: String): Single<List<Purchase>> = Single.create { emitter ->
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { result, purchases ->
            if (result.responseCode == BillingResponseCode.OK) emitter.onSuccess(purchases)
            else emitter.tryOnError(QueryPurchasesException(result.debugMessage, result.responseCode, result.debugMessage))
        }
    }

    /**
     * Unlike queryPurchases, a failed query arrives as a failure event followed by completion, not
     * as an error.
     */
    fun querySubscriptionHistory(): Observable<QuerySubscriptionsResponse> = Observable.create { emitter ->
        val params = QueryPurchaseHistoryParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        billingClient.queryPurchaseHistoryAsync(params) { result, records ->
            emitter.onNext(
                if (result.responseCode == BillingResponseCode.OK) QuerySubscriptionsResponse.QuerySubscriptionsSuccess(result.responseCode, records)
                else QuerySubscriptionsResponse.QuerySubscriptionsFailure(result.responseCode)
            )
            emitter.onComplete()
        }
    }

    /**
     * Never signals an error: a non-OK code arrives as AcknowledgePurchaseFailure through
     * onSuccess, and acknowledge below converts that into an error.
     */
    fun acknowledgePurchase(purchaseToken: String): Single<AcknowledgePurchaseResponse> = Single.create { emitter ->
        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()) { result ->
            emitter.onSuccess(
                if (result.responseCode == BillingResponseCode.OK) AcknowledgePurchaseResponse.AcknowledgePurchaseSuccess(result.responseCode)
                else AcknowledgePurchaseResponse.AcknowledgePurchaseFailure(result.responseCode)
            )
        }
    }

    /**
     * Details of the first of the subscription products: a ProductDetailsWrapper, or a
     * SkuDetailsWrapper where the store predates product details; either may be a fetch error.
     */
    fun fetchPrepaidSubProducts(productIds: List<String>): Single<Any> = Single.create { emitter ->
        val supported = billingClient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS).responseCode
        // Only an explicit FEATURE_NOT_SUPPORTED takes the SkuDetails path. Any other answer,
        // including another error code, falls through to the ProductDetails query.
        if (supported == BillingResponseCode.FEATURE_NOT_SUPPORTED) {
            val params = SkuDetailsParams.newBuilder().setSkusList(productIds).setType(BillingClient.SkuType.SUBS).build()
            // An OK reply with no SKUs becomes ITEM_UNAVAILABLE. For example, ids [a, b] with an
            // empty reply give an error wrapper, not an empty success, and only skus[0] is ever
            // used.
            billingClient.querySkuDetailsAsync(params) { result, skus ->
                emitter.onSuccess(
                    if (result.responseCode == BillingResponseCode.OK && !skus.isNullOrEmpty()) SkuDetailsWrapperFactory.createDetailsWrapper(skus[0])
                    else SkuDetailsWrapperFactory.createErrorWrapper(if (result.responseCode == BillingResponseCode.OK) BillingResponseCode.ITEM_UNAVAILABLE else result.responseCode)
                )
            }
            // Without this return the ProductDetails query would also run, and its second
            // onSuccess would be ignored by the Single.
            return@create
        }
        // Every id is requested as a SUBS product.
        val products = productIds.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(BillingClient.ProductType.SUBS).build()
        }
        // Same rule as the SKU branch: OK with an empty list maps to ITEM_UNAVAILABLE. Otherwise
        // only details[0] is wrapped, whichever product the store lists first.
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { result, details ->
            emitter.onSuccess(
                if (result.responseCode == BillingResponseCode.OK && details.isNotEmpty()) ProductDetailsWrapperFactory.createProductDetailsWrapper(details[0])
                else ProductDetailsWrapperFactory.createErrorWrapper(if (result.responseCode == BillingResponseCode.OK) BillingResponseCode.ITEM_UNAVAILABLE else result.responseCode)
            )
        }
    }

    /**
     * Launches the purchase of productDetails (its first offer for subscriptions) for the account
     * purchaseId, then emits the acknowledged outcome, or PurchaseUpdatedFailure with the code.
     */
    fun purchaseItem(purchaseId: String, productId: String, activity: Activity, productDetails: ProductDetails, type: String): Observable<PurchasesUpdatedResponse> {
        Timber.tag(LIBRARY_TAG).d("purchaseItem $productId ($type)")
        // For subscriptions the first offer's token is attached. With no offers, or for other
        // types, no offer token is set.
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
        if (type == BillingClient.ProductType.SUBS) {
            productDetails.subscriptionOfferDetails?.firstOrNull()?.let { productParams.setOfferToken(it.offerToken) }
        }
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productParams.build()))
            .setObfuscatedAccountId(purchaseId)
            .build()
        // Turns the single update that launch yields into one final outcome.
        return launch(activity, params).flatMap { response ->
            val purchase = response.purchases?.firstOrNull()
            when {
                // Launch failures and store failures pass through unchanged.
                response !is PurchasesUpdatedResponse.PurchasesUpdatedSuccess -> Observable.just(response)
                // A success with a null or empty purchase list becomes PurchasesEmpty.
                purchase == null -> Observable.just(PurchasesUpdatedResponse.PurchasesEmpty)
                // Only the first purchase is considered, and one that is already acknowledged is
                // not sent again. Otherwise acknowledge errors, such as a pending state or a
                // non-OK code, become AcknowledgeFailureWithPurchase instead of ending the stream
                // with an error.
                purchase.isAcknowledged -> Observable.just(PurchasesUpdatedResponse.AcknowledgeSuccess(purchase))
                else -> acknowledge(purchase).map<PurchasesUpdatedResponse> { PurchasesUpdatedResponse.AcknowledgeSuccessWithPurchase(purchase) }
                    .onErrorReturn { PurchasesUpdatedResponse.AcknowledgeFailureWithPurchase(purchase, it) }
            }
        }
    }

    /** The same for a subscription described by (legacy) SkuDetails. */
    fun purchaseSubscription(skuDetails: SkuDetails, activity: Activity): Observable<SubscriptionResponse> {
        // The legacy SkuDetails flow, with no account id or offer token.
        val params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
        return launch(activity, params).flatMap { response ->
            val purchase = response.purchases?.firstOrNull()
            when {
                // Launch failures and store failures both collapse into SubscriptionFailure
                // carrying the response code.
                response !is PurchasesUpdatedResponse.PurchasesUpdatedSuccess -> Observable.just(SubscriptionResponse.SubscriptionFailure(response.result))
                purchase == null -> Observable.just(SubscriptionResponse.PurchasesEmpty)
                // Unlike purchaseItem, an already acknowledged purchase gets the same
                // AcknowledgeSuccessWithPurchase as one acknowledged just now.
                purchase.isAcknowledged -> Observable.just(SubscriptionResponse.AcknowledgeSuccessWithPurchase(purchase))
                else -> acknowledge(purchase).map<SubscriptionResponse> { SubscriptionResponse.AcknowledgeSuccessWithPurchase(purchase) }
                    .onErrorReturn { SubscriptionResponse.AcknowledgeFailureWithPurchase(purchase, it) }
            }
        }
    }

    /** Launches the flow on the main thread; emits the launch failure, or the next purchase update. */
    private fun launch(activity: Activity, params: BillingFlowParams): Observable<PurchasesUpdatedResponse> =
        Observable.defer {
            // autoConnect(0) subscribes to the subject at once, before launchBillingFlow runs, so
            // an update that arrives during or right after the launch is captured. replay(1) holds
            // that update for the subscriber arriving after defer returns, and take(1) ends the
            // stream after it.
            val updates = purchaseUpdates.take(1).replay(1).autoConnect(0)
            // defer makes each subscription start a fresh flow, and subscribeOn below makes this
            // call on the main thread.
            val result = billingClient.launchBillingFlow(activity, params)
            // A non-OK launch code is reported immediately, and the captured update stream is left
            // unused.
            if (result.responseCode == BillingResponseCode.OK) updates
            else Observable.just(PurchasesUpdatedResponse.PurchaseUpdatedFailure(result.responseCode))
        }.subscribeOn(AndroidSchedulers.mainThread())

    /** A pending purchase isn't paid yet, so it fails here rather than being acknowledged. */
    private fun acknowledge(purchase: Purchase): Observable<AcknowledgePurchaseResponse> =
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            // The message carries the raw state code. Callers of purchaseItem and
            // purchaseSubscription receive it inside AcknowledgeFailureWithPurchase.
            Observable.error(IllegalStateException("Purchase state ${purchase.purchaseState}"))
        } else {
            // Converted to an Observable so it chains with the flow, and
            // AcknowledgePurchaseFailure is raised as an error so that the callers' onErrorReturn
            // handles both failure kinds alike.
            acknowledgePurchase(purchase.purchaseToken).toObservable().flatMap {
                if (it is AcknowledgePurchaseResponse.AcknowledgePurchaseSuccess) Observable.just(it)
                else Observable.error(IllegalStateException("Acknowledge failed: ${it.result}"))
            }
        }
}
