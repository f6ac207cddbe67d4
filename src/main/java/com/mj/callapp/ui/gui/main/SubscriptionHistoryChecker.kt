/*
 * Check for a purchase history response. It returns normally only when the billing result is OK;
 * otherwise it throws, so the calling stream fails.
 */
package com.mj.callapp.ui.gui.main

import app.error3.StatusCodeException
import com.android.billingclient.api.BillingClient
import com.ralretra.mjreactiveplaybilling.model.QuerySubscriptionsResponse
import timber.log.Timber

internal object SubscriptionHistoryChecker : (QuerySubscriptionsResponse) -> Unit by {
    if (it.result == null || it.result != BillingClient.BillingResponseCode.OK) {
        Timber.e("MJSUB: QueryPurchaseHistory failed Blling result:${it.result}")
        // A null result becomes the ERROR code, so the exception always carries a code.
        throw StatusCodeException(it.result ?: BillingClient.BillingResponseCode.ERROR)
    }
}
