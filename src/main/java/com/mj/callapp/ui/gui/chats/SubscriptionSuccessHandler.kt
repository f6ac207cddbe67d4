/*
 * Handles SKU purchase updates the same way PurchaseSuccessHandler handles one-time purchases. The
 * success event is tracked for every response, then a purchase model from the first purchase is
 * posted only when that purchase is PURCHASED.
 */
package com.mj.callapp.ui.gui.chats

import com.android.billingclient.api.Purchase
import com.ralretra.mjreactiveplaybilling.model.PurchasesUpdatedResponse
import com.mj.callapp.AnalyticsEvent
import iap.model.IapPurchaseModel
import timber.log.Timber

internal class SubscriptionSuccessHandler(
    private val viewModel: CanadianSmsPurchaseViewModel,
    private val purchaseModel: IapPurchaseModel
) : (PurchasesUpdatedResponse) -> Unit {
    override fun invoke(response: PurchasesUpdatedResponse) {
        Timber.e("MJSMS ChatListTabVM: SKU Billing response: $response")
        // A null purchases list makes item null, so the !! below throws; an empty list already
        // fails at get(0).
        val item = response.purchases?.get(0)
        Timber.d("MJSMS ChatListTabVM: SKU Billing response item $item")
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
