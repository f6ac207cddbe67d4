package com.ralretra.mjreactiveplaybilling.model

import com.android.billingclient.api.ProductDetails

/**
 * Wrapper for querying subscription items that are available to purchase or subscribe to
 *
 * @property result The status code of the operation
 * @property skuDetails A list of ProductDetails objects if the result is a success, or null; the product
 * details objects correspond to the items that are available to purchase or subscribe to
 */
sealed class ItemsForSubscriptionResponse(val result: Int?,
                                          val skuDetails: List<ProductDetails>? = null) {
  /**
   * Success always has a response code and a product list, so result and skuDetails are non-null,
   * though the list may be empty.
   */
  data class ItemsForSubscriptionSuccess(private val billingResponse: Int, private val items: List<ProductDetails>): ItemsForSubscriptionResponse(billingResponse, items)
  /**
   * Failure always leaves skuDetails null, and result is null when no code is given.
   */
  data class ItemsForSubscriptionFailure(private val billingResponse: Int? = null): ItemsForSubscriptionResponse(billingResponse)
}
