/*
 * Handles the billing client's connection callbacks, and only does so once this listener has been
 * given to the client's startConnection. After a successful setup it asks the client to show
 * pending transactional in-app messages over the activity and logs the result code. Otherwise it
 * only logs, and nothing here retries after a failed setup or a disconnect.
 */
package com.mj.callapp.ui.gui.main

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResult
import timber.log.Timber

internal class BillingSetupListener(private val client: BillingClient,
                                    private val activity: MainActivity) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Timber.d("showInAppMessage connection success")
            try {
                val inAppMessageParams = InAppMessageParams.newBuilder()
                        .addInAppMessageCategoryToShow(InAppMessageParams.InAppMessageCategoryId.TRANSACTIONAL)
                        .build()
                // The result arrives later in the lambda. The surrounding try/catch covers only
                // building the params and starting the request, not that callback.
                client.showInAppMessages(activity, inAppMessageParams) { inAppMessageResult -> logInAppMessageResult(inAppMessageResult) }
            } catch (e: Exception) {
                Timber.d("showInAppMessage exception ${e.message}")
            }
        } else {
            Timber.d("showInAppMessage connection failed ${billingResult.responseCode}")
        }
    }

    private fun logInAppMessageResult(inAppMessageResult: InAppMessageResult) {
        Timber.d("inAppMessageResult ${inAppMessageResult.responseCode}")
        // Only these two result codes get an extra log line. Any other code is logged solely by
        // the generic line above.
        if (inAppMessageResult.responseCode == InAppMessageResult.InAppMessageResponseCode.NO_ACTION_NEEDED) {
            Timber.d("showInAppMessage Test NO_ACTION_NEEDED")
        } else if (inAppMessageResult.responseCode == InAppMessageResult.InAppMessageResponseCode.SUBSCRIPTION_STATUS_UPDATED) {
            Timber.d("showInAppMessage Test SUBSCRIPTION_STATUS_UPDATED")
        }
    }

    override fun onBillingServiceDisconnected() {
        Timber.d("showInAppMessage connection failed onBillingServiceDisconnected")
    }
}
