package com.ralretra.mjreactiveplaybilling.model

import com.android.billingclient.api.Purchase

/**
 * Wrapper for the billing response when purchases are updated
 *
 * @property result The status code of the operation
 * @property purchases A list of Purchase objects if the result is a success, or null
 */
sealed class PurchasesUpdatedResponse(val result: Int?,
                                      val purchases: List<Purchase>? = null) {
  /**
   * Unlike the other success types, this one accepts a null list, so purchases can be null even on
   * success.
   */
  data class PurchasesUpdatedSuccess(private val billingResponse: Int, private val items: List<Purchase>?): PurchasesUpdatedResponse(billingResponse, items)
  /**
   * Failure never has purchases, and its code may be null.
   */
  data class PurchaseUpdatedFailure(private val billingResponse: Int? = null): PurchasesUpdatedResponse(billingResponse)

  /** Outcomes of a launched purchase once ReactivePlayBilling has acknowledged it (or found it so). */
  data class AcknowledgeSuccess(val purchase: Purchase): PurchasesUpdatedResponse(0, listOf(purchase))
  object PurchasesEmpty: PurchasesUpdatedResponse(0, emptyList())
  data class AcknowledgeSuccessWithPurchase(val purchase: Purchase): PurchasesUpdatedResponse(0, listOf(purchase))
  data class AcknowledgeFailureWithPurchase(val purchase: Purchase, val throwable: Throwable): PurchasesUpdatedResponse(6, listOf(purchase))
}
