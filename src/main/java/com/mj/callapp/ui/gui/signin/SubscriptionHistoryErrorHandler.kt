/*
 * Handles a failed subscription history query by logging it, showing a generic error dialog and
 * returning the sign-in screen to its initial form.
 */
package com.mj.callapp.ui.gui.signin

import android.view.View
import app.error3.StatusCodeException
import com.ralretra.mobile.R
import com.mj.callapp.ui.gui.buildErrorInfo
import com.mj.callapp.ui.view.MJDialog
import timber.log.Timber

class SubscriptionHistoryErrorHandler(
    private val view: View,
    private val viewModel: SignInViewModel
) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = handleSubscriptionError(throwable)

    private fun handleSubscriptionError(throwable: Throwable) {
        Timber.d("MJ:  querySubscriptionHistoryAsync failed - result: $throwable")
        // Only StatusCodeException carries a code, which buildErrorInfo turns into a triple whose
        // third element is logged.
        if (throwable is StatusCodeException) {
            val errInfo = buildErrorInfo(view.context, throwable.code)
            Timber.e("MJ: QueryPurchaseHistoryAsync failed ${errInfo.third}")
        }
        MJDialog
            .Builder(view.context)
            .setFirstLine(R.string.something_went_wrong)
            .setButton2(R.string.ok) { clickedView -> onInitFormClicked(viewModel, clickedView) }
            .build().show()
        // INIT_FORM is posted right away and posted again when OK is tapped, so the form resets
        // without waiting for the button.
        viewModel.viewStateMutable.postValue(SignInState.INIT_FORM)
    }

    private fun onInitFormClicked(vm: SignInViewModel, @Suppress("UNUSED_PARAMETER") view: View) =
        vm.viewStateMutable.postValue(SignInState.INIT_FORM)
}
