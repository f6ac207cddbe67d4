/*
 * AppsFlyer request callback that logs the subscription event's success or failure at debug level.
 * The error code and message are not logged.
 */
package com.mj.callapp.ui.gui.chats

import com.appsflyer.attribution.AppsFlyerRequestListener
import timber.log.Timber

internal class SubscriptionTrackingListener : AppsFlyerRequestListener {

    override fun onSuccess() {
        Timber.d("AcmeAppsFlyer: Complete_CASMS_Subscription Success")
    }

    override fun onError(p0: Int, p1: String) {
        Timber.d("AcmeAppsFlyer: Complete_CASMS_Subscription Failed")
    }
}
