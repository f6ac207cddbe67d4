/*
 * Handles a failed purchase-ID request to the server by clearing the loading flag and posting a
 * generic ApiError with a localized message.
 */
package com.mj.callapp.ui.gui.chats

import android.content.Context
import com.ralretra.mobile.R
import timber.log.Timber

internal class PurchaseIdErrorHandler(
    private val context: Context,
    private val viewModel: CanadianSmsPurchaseViewModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable, "MJSMS ChatListTabVM: getPurchaseIDFromServer()" + " Error")
        val errorMessage = context.resources.getString(R.string.something_went_wrong_oops)
        viewModel.isLoading.set(false)
        // The error is posted rather than set, and the first argument names the request path that
        // failed.
        viewModel.purchaseState.postValue(
            PurchaseState.ApiError("iap/nonrenew/purchase/initiate", Error(errorMessage))
        )
    }
}
