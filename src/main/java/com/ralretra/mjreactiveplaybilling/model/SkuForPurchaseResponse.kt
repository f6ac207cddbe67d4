/*
 * Models looking up SkuDetails before a purchase as success or failure, with the code and items
 * readable from the base.
 */
package com.ralretra.mjreactiveplaybilling.model

import com.android.billingclient.api.SkuDetails

sealed class SkuForPurchaseResponse(val result: Int, val skuDetails: List<SkuDetails>? = null) {
    data class SkuForPurchaseSuccess(private val billingResponse: Int, private val items: List<SkuDetails>?) : SkuForPurchaseResponse(billingResponse, items)
    /**
     * Here skuDetails stays null.
     */
    data class SkuForPurchaseFailure(private val billingResponse: Int) : SkuForPurchaseResponse(billingResponse)
}
