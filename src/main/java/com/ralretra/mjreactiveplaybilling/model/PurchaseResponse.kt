package com.ralretra.mjreactiveplaybilling.model

/**
 * Wrapper for the billing response when launching a billing flow
 *
 * @property result The status code of the operation
 */
sealed class PurchaseResponse(val result: Int?) {
  /**
   * Success always sets a non-null result code.
   */
  data class PurchaseSuccess(private val billingResponse: Int): PurchaseResponse(billingResponse)
  /**
   * Failure may have no code, so result can be null.
   */
  data class PurchaseFailure(private val billingResponse: Int? = null): PurchaseResponse(billingResponse)
}
