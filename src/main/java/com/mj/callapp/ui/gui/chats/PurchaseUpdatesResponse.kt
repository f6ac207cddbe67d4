package com.mj.callapp.ui.gui.chats

import com.android.billingclient.api.Purchase

/**
 * What the SMS add-on screen makes of one billing outcome (ChatListViewModel.purchaseToUpdates and
 * subToUpdates map the billing responses onto it).
 */
sealed class PurchaseUpdatesResponse {
    data class AcknowledgeSuccessWithPurchase(val purchase: Purchase) : PurchaseUpdatesResponse()
    data class AcknowledgeFailureWithPurchase(val purchase: Purchase, val throwable: Throwable) : PurchaseUpdatesResponse()
    data class AcknowledgeSuccess(val purchase: Purchase) : PurchaseUpdatesResponse()
    object PurchasesEmpty : PurchaseUpdatesResponse()
}
