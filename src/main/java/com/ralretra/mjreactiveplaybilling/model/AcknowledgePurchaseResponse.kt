/*
 * Result of acknowledgePurchase. Success always holds a response code, while failure's code,
 * exposed as result, may be null.
 */
package com.ralretra.mjreactiveplaybilling.model

sealed class AcknowledgePurchaseResponse(val result: Int?) {
    data class AcknowledgePurchaseSuccess(private val billingResponse: Int) :
        AcknowledgePurchaseResponse(billingResponse)
    data class AcknowledgePurchaseFailure(private val billingResponse: Int? = null) :
        AcknowledgePurchaseResponse(billingResponse)
}
