/*
 * Outcome of connect: success always has a code, and failure defaults to a null code.
 */
package com.ralretra.mjreactiveplaybilling.model

sealed class ConnectionResult(val result: Int?) {
    data class ConnectionSuccess(private val billingResponse: Int) : ConnectionResult(billingResponse)
    data class ConnectionFailure(private val billingResponse: Int? = null) : ConnectionResult(billingResponse)
}
