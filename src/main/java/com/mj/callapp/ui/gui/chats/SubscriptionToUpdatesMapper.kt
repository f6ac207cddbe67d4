/*
 * Turns a SubscriptionResponse into purchase updates. OK switches to observePurchaseUpdates, and
 * any other or null result becomes an error stream carrying a StatusCodeException.
 */
package com.mj.callapp.ui.gui.chats

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.ralretra.mjreactiveplaybilling.model.PurchasesUpdatedResponse
import com.ralretra.mjreactiveplaybilling.model.SubscriptionResponse
import app.error3.StatusCodeException
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

internal class SubscriptionToUpdatesMapper(
    private val viewModel: CanadianSmsPurchaseViewModel
) : (SubscriptionResponse) -> ObservableSource<out PurchasesUpdatedResponse> {
    override fun invoke(purchaseResponse: SubscriptionResponse): ObservableSource<out PurchasesUpdatedResponse> {
        Timber.d("MJSMS ChatListTabVM: SKU Purchase Response $purchaseResponse")
        // For example, a null result yields StatusCodeException(BillingResponseCode.ERROR), while
        // a non-OK code is passed through unchanged. Both branches subscribe on the io scheduler.
        return when (purchaseResponse.result) {
            BillingResponseCode.OK -> {
                viewModel.reactivePlayBilling.observePurchaseUpdates()
            }
            else -> Observable.error(StatusCodeException(purchaseResponse.result ?: BillingResponseCode.ERROR))
        }.subscribeOn(Schedulers.io())
    }
}
