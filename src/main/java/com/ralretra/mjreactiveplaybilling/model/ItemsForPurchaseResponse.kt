/*
 * Result of a product listing. Success holds the response code and the ProductDetails list,
 * exposed as skus; failure leaves skus null and may have a null code.
 */
package com.ralretra.mjreactiveplaybilling.model

import com.android.billingclient.api.ProductDetails

sealed class ItemsForPurchaseResponse(
    val result: Int?,
    val skus: List<ProductDetails>? = null
) {
    data class ItemsForPurchaseSuccess(
        private val billingResponse: Int,
        private val items: List<ProductDetails>
    ) : ItemsForPurchaseResponse(billingResponse, items)

    data class ItemsForPurchaseFailure(private val billingResponse: Int? = null) :
        ItemsForPurchaseResponse(billingResponse)
}
