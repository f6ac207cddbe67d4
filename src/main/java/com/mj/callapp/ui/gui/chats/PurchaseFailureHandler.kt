/*
 * Turns a failed purchase into a BillingError state on the view model. How the error code and
 * message are derived depends on the kind of throwable.
 */
package com.mj.callapp.ui.gui.chats

import android.content.Context
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.ui.gui.buildErrorInfo
import com.mj.callapp.ui.gui.logTransactionResult
import app.error3.StatusCodeException
import timber.log.Timber

internal class PurchaseFailureHandler(
    private val viewModel: CanadianSmsPurchaseViewModel,
    private val context: Context
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {

        Timber.e(throwable, "MJSMS: Problem with processing purchase")

        // A StatusCodeException carries a billing code, so it is first recorded as a transaction
        // result and then its code becomes error info; other throwables go through
        // mapErrorToTriple.
        val error = if (throwable is StatusCodeException) {
            logTransactionResult(
                throwable.code,
                viewModel.logger,
                AnalyticsEvent.CANADIAN_SMS_PURCHASE,
                "CanadianSMSPurchaseScreen"
            )
            buildErrorInfo(context, throwable.code)
        } else viewModel.mapErrorToTriple(throwable)
        // The triple's second and third parts become the code and the message.
        val message = error.third
        val errCode = error.second
        Timber.e(throwable, "MJIap: Problem with purchase $message")
        viewModel.purchaseState.setValue(
            PurchaseState.BillingError(
                errCode,
                message
            )
        )
    }
}
