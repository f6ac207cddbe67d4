/*
 * Error callback for a failed subscription history query. It logs the error and shows a generic
 * something-went-wrong dialog whose OK button runs no extra action.
 */
package com.mj.callapp.ui.gui.main

import android.view.View
import com.ralretra.mobile.R
import com.mj.callapp.ui.view.MJDialog
import timber.log.Timber

internal class SubscriptionHistoryErrorHandler(
    private val view: View
) : (Throwable) -> Unit by { error: Throwable ->
    Timber.d("MJ: querySubscriptionHistoryAsync failed - result: $error")
    MJDialog.Builder(view.context).setFirstLine(R.string.something_went_wrong)
        .setButton2(
            R.string.ok
        ) { }.build().show()
}
