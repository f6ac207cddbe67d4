/*
 * Checks a subscription query response and throws StatusCodeException for any result other than 0,
 * so the caller's stream fails.
 */
package com.mj.callapp.ui.gui.signin

import app.error3.StatusCodeException
import com.ralretra.mjreactiveplaybilling.model.QuerySubscriptionsResponse
import timber.log.Timber

object QuerySubscriptionsChecker : (QuerySubscriptionsResponse) -> Unit {
    override fun invoke(response: QuerySubscriptionsResponse) = checkBillingResult(response)

    private fun checkBillingResult(response: QuerySubscriptionsResponse) {
        if (response.result == null || response.result != 0) {
            Timber.e("MJ: QueryPurchaseHistory failed Blling result:${response.result}")
            // A null result is reported with code 6 in the exception.
            throw StatusCodeException(response.result ?: 6)
        }
    }
}
