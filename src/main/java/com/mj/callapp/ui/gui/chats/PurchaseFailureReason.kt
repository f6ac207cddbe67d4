/*
 * Lists the reasons a purchase flow can report for failing.
 */
package com.mj.callapp.ui.gui.chats

enum class PurchaseFailureReason {
    PRODUCT_FAILURE,
    SKU_FAILURE,
    BILLING_DISCONNECTED,
    UNKNOWN,
    PURCHASE_ID_ERROR,
    ACKNOWLEDGE_FAILURE,
    PURCHASE_FAILURE
}
