/*
 * Handles the result pair from store receipt validation for a subscription renewal. When the first
 * value is true, it logs an AppsFlyer event and then either raises the view model's personal data
 * event or refreshes the expiry text. Otherwise it shows a store error dialog.
 */
package com.mj.callapp.ui.gui.main

import android.view.View
import com.appsflyer.AppsFlyerLib
import com.ralretra.mobile.R
import com.mj.callapp.ui.view.MJDialog
import timber.log.Timber

internal class RenewSubscriptionResultHandler(
    private val view: View,
    private val notifyPersonalData: Boolean,
    private val viewModel: MainViewModel
) : (kotlin.Pair<kotlin.Boolean?, kotlin.Int?>) -> Unit by Function1@{ it: kotlin.Pair<kotlin.Boolean?, kotlin.Int?> ->

    Timber.d("onClick Renew Subscription validateStoreReceiptwithApi query result $it")
    if (it.first!!) {
        // The event is sent with an empty parameter map.
        val params = hashMapOf<String, Any>()
        AppsFlyerLib.getInstance().logEvent(
            view.context,
            "Start_AppOnly_Renew_Subscription",
            params,
            RenewSubscriptionLogListener()
        )
        // notifyPersonalData is fixed when the handler is built, so this branch is chosen before
        // any result arrives.
        if (notifyPersonalData) {
            viewModel.personalDataEvent.postValue(true)
        } else {
            viewModel.expiryText(view)
        }
    } else {
        // Shown for a false result; the OK button is given an empty action.
        MJDialog.Builder(view.context)
            .setFirstLine(R.string.subs_renew_store_error)
            .setButton2(R.string.ok) { }
            .build().show()
    }
}
