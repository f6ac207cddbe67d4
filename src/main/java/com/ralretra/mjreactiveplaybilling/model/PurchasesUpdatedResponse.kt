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
}
