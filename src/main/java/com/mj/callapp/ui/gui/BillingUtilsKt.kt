/*
 * Turns in-app billing error codes into user-facing messages and records each transaction outcome
 * with the analytics tracker. A caller usually shows buildErrorInfo's message and passes the same
 * code to logTransactionResult.
 */
package com.mj.callapp.ui.gui

import android.content.Context
import com.ralretra.mobile.R
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.ui.utils.AnalyticsTracker

/**
 * The result is always 5, then the code, then the message with the code in brackets; for example,
 * 99 is not in the map, so it gives the unknown-problem text plus " [99]".
 */
fun buildErrorInfo(context: Context, errorCode: Int): Triple<Int, Int, String> {
    val errorMessage = mapOf(
        1 to R.string.iap_purchase_canceled,
        2 to R.string.iap_problem_with_network,
        -1 to R.string.iap_problem_with_service,
        3 to R.string.iap_billing_unavailable,
        -2 to R.string.iap_billing_unavailable,
        4 to R.string.iap_item_unavailable,
        7 to R.string.iap_item_already_owned,
        8 to R.string.iap_item_not_owned,
        5 to R.string.iap_unknown_problem,
        6 to R.string.iap_fatal_error,
        12 to R.string.iap_network_error
    ).let {
        if (it.containsKey(errorCode)) {
            context.getString(it[errorCode]!!)
        } else {
            context.getString(R.string.iap_unknown_problem)
        }
    } + " [" + errorCode + "]"
    return Triple(5, errorCode, errorMessage)
}

fun logTransactionResult(errorCode: Int, logger: AnalyticsTracker, logCategory: AnalyticsEvent, from: String) {
    // Code 1 is the purchase-canceled code, so only it counts as a cancel; any other code is
    // logged as a failure.
    if (errorCode == 1) {
        logger.trackEvent("Canceled Transaction", logCategory, from)
    } else {
        logger.trackEvent("Failed Transaction", logCategory, from)
    }
}
