/*
 * Routes purchase updates. Successes and any other subtype go to validatePurchase, while a failure
 * is thrown as a StatusCodeException carrying its result code, or ERROR when there is none.
 */
package com.mj.callapp.ui.gui.chats

import android.content.Context
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.ralretra.mjreactiveplaybilling.model.PurchasesUpdatedResponse
import app.error3.StatusCodeException

internal class PurchaseUpdatesHandler(
    private val viewModel: CanadianSmsPurchaseViewModel,
    private val context: Context
) : (PurchasesUpdatedResponse) -> Unit {
    override fun invoke(response: PurchasesUpdatedResponse) {
        // Throwing leaves invoke, so validation does not run and the caller receives the
        // exception.
        when (response) {
            is PurchasesUpdatedResponse.PurchasesUpdatedSuccess ->
                viewModel.validatePurchase(response, context)
            is PurchasesUpdatedResponse.PurchaseUpdatedFailure ->
                throw StatusCodeException(response.result ?: BillingResponseCode.ERROR)
            else -> viewModel.validatePurchase(response, context)
        }
    }
}
