/*
 * Sealed hierarchy for each stage of a product purchase, from idle and loading through fetch,
 * purchase and acknowledgement, so a `when` over it can cover every case without an else branch.
 */
package com.mj.callapp.ui.gui.chats

import com.android.billingclient.api.ProductDetails
import app.sip.PurchaseDetails
import iap.model.IapPurchaseModel

/**
 * Result of a product lookup. Only FetchDone carries product details; the billing and query error
 * variants carry a code and a message.
 */
sealed class PurchaseState {

    /**
     * Idle, Loading and Empty carry no data and are singletons, compared by identity.
     */
    object Idle : PurchaseState()

    object Loading : PurchaseState()

    object Empty : PurchaseState()

    data class ApiError(
        val name: String,
        val error: Error,
    ) : PurchaseState()

    data class BillingError(
        val errorCode: Int,
        val message: String
    ) : PurchaseState()

    /**
     * Like PurchaseError, this adds a PurchaseFailureReason to the code and message.
     */
    data class QuerySkuError(
        val errorCode: Int,
        val message: String,
        val errorType: PurchaseFailureReason,
        ) : PurchaseState()

    data class FetchDone(
        val productDetails: ProductDetails,
    ) : PurchaseState()

    /**
     * Pairs the app's purchase model with the purchase details for the completed purchase.
     */
    data class PurchaseSuccess(val iapPurchaseModel: IapPurchaseModel, val purchaseDetails: PurchaseDetails) : PurchaseState()

    data class PurchaseError(val errorCode: Int, val message: String, val errorType: PurchaseFailureReason) : PurchaseState()

    data class AcknowledgeSuccess(val message: String) : PurchaseState()

    data class PurchaseClientEmpty(val message: String) : PurchaseState()

}
