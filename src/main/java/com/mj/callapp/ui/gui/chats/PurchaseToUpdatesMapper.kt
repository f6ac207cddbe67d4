/*
 * Maps the result of starting a one-time purchase to a stream of purchase updates. An OK result
 * switches to the billing purchase-update stream, and any other result becomes an error stream.
 */
package com.mj.callapp.ui.gui.chats

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.ralretra.mjreactiveplaybilling.model.PurchaseResponse
import com.ralretra.mjreactiveplaybilling.model.PurchasesUpdatedResponse
import app.error3.StatusCodeException
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

internal class PurchaseToUpdatesMapper(
    private val viewModel: CanadianSmsPurchaseViewModel
) : (PurchaseResponse) -> ObservableSource<out PurchasesUpdatedResponse> {
    override fun invoke(purchaseResponse: PurchaseResponse): ObservableSource<out PurchasesUpdatedResponse> {
        Timber.d("MJSMS:  Purchase Response $purchaseResponse")
        // A null result is reported as BillingResponseCode.ERROR. The subscribeOn after the when
        // applies to whichever branch is chosen, so both run on the io scheduler.
        return when (purchaseResponse.result) {
            BillingResponseCode.OK -> {
                viewModel.reactivePlayBilling.observePurchaseUpdates()
            }
            else -> Observable.error(StatusCodeException(purchaseResponse.result ?: BillingResponseCode.ERROR))
        }.subscribeOn(Schedulers.io())
    }
}
