/*
 * Models a purchase-history query outcome as success with records or failure with a possibly null
 * code.
 */
package com.ralretra.mjreactiveplaybilling.model

import com.android.billingclient.api.PurchaseHistoryRecord

sealed class QueryPurchasesResponse (val result: Int?,
                                     val purchases: List<PurchaseHistoryRecord>? = null) {
  /**
   * The mutable list reaches the read-only purchases property by reference, so later changes to it
   * show there.
   */
  data class QueryPurchasesSuccess(private val billingResponse: Int, private val items: MutableList<PurchaseHistoryRecord>): QueryPurchasesResponse(billingResponse, items)
  data class QueryPurchasesFailure(private val billingResponse: Int? = null): QueryPurchasesResponse(billingResponse)
}
