/*
 * AppsFlyer request callback for the renew subscription event. Success and failure each log one
 * fixed debug line and ignore the error code and message.
 */
package com.mj.callapp.ui.gui.main

import com.appsflyer.attribution.AppsFlyerRequestListener
import timber.log.Timber

class RenewSubscriptionLogListener internal constructor() : AppsFlyerRequestListener {

    override fun onError(code: Int, message: String) {
        Timber.d("MJAppsFlyer: Start_AppOnly_Renew_Subscription Failed")
    }

    override fun onSuccess() {
        Timber.d("MJAppsFlyer: Start_AppOnly_Renew_Subscription Success")
    }
}
