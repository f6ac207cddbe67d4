package com.mj.callapp.ui.gui.chats

import com.android.billingclient.api.ProductDetails

/**
 * Result of a product lookup. Only FETCHDONE carries product details; the billing and query error
 * variants carry a code and a message.
 */
sealed class PurchaseState {

    object Idle : PurchaseState()

    object Loading : PurchaseState()

    object Empty : PurchaseState()

    data class API_ERROR(
        val name: String,
        val error: Error,
    ) : PurchaseState()

    data class BILLING_ERROR(
        val errorCode: Int,
        val message: String
    ) : PurchaseState()

    data class QUERY_SKU_ERROR(
        val errorCode: Int,
        val message: String,
        val errorType: PurchaseFailureReason,
        ) : PurchaseState()

    data class FETCHDONE(
        val productDetails: ProductDetails,
    ) : PurchaseState()

}
