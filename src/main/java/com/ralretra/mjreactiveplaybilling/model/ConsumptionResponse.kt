/*
 * Consumption outcome that pairs a response code with an output token. Only success carries a
 * token, and failure may also lack a code.
 */
package com.ralretra.mjreactiveplaybilling.model

sealed class ConsumptionResponse(val result: Int?, val outToken: String?) {
    data class ConsumptionSuccess(private val billingResponse: Int, private val outputToken: String) :
        ConsumptionResponse(billingResponse, outputToken)
    data class ConsumptionFailure(private val billingResponse: Int? = null) :
        ConsumptionResponse(billingResponse, null)
}
