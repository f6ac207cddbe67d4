/*
 * Handles a failed billing connection for the chat list. It logs the error, reports it as a
 * BILLING_CONNECT_FAILURE analytics event, publishes a QuerySkuError purchase state on the view
 * model and then clears its loading flag.
 */
package com.mj.callapp.ui.gui.chats

import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.ui.utils.trackEventWithValue
import timber.log.Timber

private class BillingFailureHandler(
    private val tag: String,
    private val viewModel: ChatListViewModel,
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        Timber.e(
            error,
            "$tag: APPSMS ChatListTabVM: Problem in billing connection in ChatListTabFragment Message : ${error.message}"
        )
        // value and the trailing argument keep their defaults
        viewModel.logger.trackEventWithValue(
            error.message.toString(),
            AnalyticsEvent.BILLING_CONNECT_FAILURE,
            "ChatListTabVM"
        )
        val message = "$tag: Billing Client exception: ${error.message}"
        // The code 101 and the reason UNKNOWN are fixed whatever the throwable is, and only the
        // tag-prefixed message varies.
        viewModel.purchaseState.value = PurchaseState.QuerySkuError(
            101,
            message,
            PurchaseFailureReason.UNKNOWN
        )
        viewModel.isLoading.set(false)
    }
}
