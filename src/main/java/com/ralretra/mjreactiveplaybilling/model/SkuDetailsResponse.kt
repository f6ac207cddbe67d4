/*
 * Models a product-details query as success or failure, exposing the code and product list through
 * the base.
 */
package com.ralretra.mjreactiveplaybilling.model

import com.android.billingclient.api.ProductDetails

sealed class SkuDetailsResponse(val result: Int, val skuDetailsList: List<ProductDetails>? = null) {
    data class SkuDetailsSuccess(private val billingResponse: Int, private val skuDetails: List<ProductDetails>) : SkuDetailsResponse(billingResponse, skuDetails)
    /**
     * Failure passes an empty list, so skuDetailsList is non-null here.
     */
    data class SkuDetailsFailure(private val billingResponse: Int) : SkuDetailsResponse(billingResponse, emptyList<ProductDetails>().toMutableList())
}
