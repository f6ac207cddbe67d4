/*
 * Models subscription outcomes as one sealed type: plain success or failure codes, plus
 * acknowledgement results that carry the Purchase.
 */
package com.ralretra.mjreactiveplaybilling.model

import com.android.billingclient.api.Purchase

sealed class SubscriptionResponse(val result: Int?) {
    data class SubscriptionSuccess(private val billingResponse:Int):SubscriptionResponse(billingResponse)
    /**
     * The code may be null here.
     */
    data class SubscriptionFailure(private val billingResponse:Int? = null):SubscriptionResponse(billingResponse)

    /** Outcomes of a launched subscription once ReactivePlayBilling has acknowledged it. */
    data class AcknowledgeSuccessWithPurchase(val purchase: Purchase) : SubscriptionResponse(0)
    /**
     * An object, as it holds no data of its own.
     */
    object PurchasesEmpty : SubscriptionResponse(0)
    /**
     * Keeps both the purchase and the error that was thrown.
     */
    data class AcknowledgeFailureWithPurchase(val purchase: Purchase, val throwable: Throwable) : SubscriptionResponse(6)
}
