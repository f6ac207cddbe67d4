package com.ralretra.mjreactiveplaybilling.model

/**
 * Nullable because a failure may be created without any billing code.
 */
sealed class SubscriptionResponse(val result: Int?) {
    data class SubscriptionSuccess(private val billingResponse:Int):SubscriptionResponse(billingResponse)
    data class SubscriptionFailure(private val billingResponse:Int? = null):SubscriptionResponse(billingResponse)
}
