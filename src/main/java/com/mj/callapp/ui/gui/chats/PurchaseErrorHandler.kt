/*
 * Turns a failed SKU purchase into a BillingError purchase state on the view model. A
 * StatusCodeException is first logged as a transaction result under the Canadian SMS purchase
 * event and mapped with buildErrorInfo. Any other throwable goes through the view model's own
 * error mapping.
 */
package com.mj.callapp.ui.gui.chats

import android.content.Context
import app.error3.StatusCodeException
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.ui.gui.buildErrorInfo
import com.mj.callapp.ui.gui.logTransactionResult
import timber.log.Timber

private class PurchaseErrorHandler(
    private val viewModel: ChatListViewModel,
    private val context: Context
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        Timber.e(error, "APPSMS ChatListTabVM: Problem with processing SKUItem purchase")
        val errorInfo = when (error) {
            is StatusCodeException -> {
                logTransactionResult(
                    error.code,
                    viewModel.logger,
                    AnalyticsEvent.CANADIAN_SMS_PURCHASE,
                    "CanadianSMSPurchaseScreen"
                )
                buildErrorInfo(context, error.code)
            }
            else -> viewModel.mapToDisplayableError(error)
        }
        // The first component of the error info is discarded, so only the code and message reach
        // the billing error state.
        val (_, code, message) = errorInfo
        Timber.e(error, "APPSMS ChatListTabVM: Problem with SKU item purchase $message")
        viewModel.purchaseState.value = PurchaseState.BillingError(code, message)
    }
}
