/*
 * Reacts to purchase updates for one-time purchases. It tracks a successful-transaction event for
 * every response that reaches it, then posts a purchase model built from the first purchase only
 * when that purchase is in the PURCHASED state.
 */
package com.mj.callapp.ui.gui.chats

import com.android.billingclient.api.Purchase
import com.ralretra.mjreactiveplaybilling.model.PurchasesUpdatedResponse
import com.mj.callapp.AnalyticsEvent
import iap.model.IapPurchaseModel
import timber.log.Timber

internal class PurchaseSuccessHandler(
    private val viewModel: CanadianSmsPurchaseViewModel,
    private val purchaseModel: IapPurchaseModel
) : (PurchasesUpdatedResponse) -> Unit {
    override fun invoke(response: PurchasesUpdatedResponse) {
        Timber.e("MJSMS: Billing response: $response")
        // Only the first purchase is read; a null list leaves item null, and the !! below then
        // throws a NullPointerException.
        val item = response.purchases?.get(0)
        Timber.d("MJSMS: Billing response item $item")
        viewModel.logger.trackEventFull(
            "Successful Transaction",
            AnalyticsEvent.CANADIAN_SMS_PURCHASE,
            "CanadianSMSPurchaseScreen"
        )
        if (item!!.purchaseState == Purchase.PurchaseState.PURCHASED) {
            viewModel.purchaseResult.postValue(viewModel.buildPurchaseModelFor(item, purchaseModel))
        }
    }
}
