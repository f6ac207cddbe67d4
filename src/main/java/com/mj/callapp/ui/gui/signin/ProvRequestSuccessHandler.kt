/*
 * Handles a successful provisioning response during sign-in. When checkSubscriptions is set, a
 * non-empty subscription list opens the subscription picker with the sign-up email and password
 * and posts FINISH. A null or empty list starts a normal login instead. Otherwise a dialog asks
 * the user to sign in with the given email, and confirming it resets the form.
 */
package com.mj.callapp.ui.gui.signin

import android.content.Context
import android.view.View
import app.sip.SignUpParams
import app.sip.SigninResult
import com.ralretra.mobile.R
import com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionActivity
import com.mj.callapp.ui.view.MJDialog
import timber.log.Timber

class ProvRequestSuccessHandler(
    private val checkSubscriptions: Boolean,
    private val context: Context,
    private val params: SignUpParams,
    private val viewModel: SignInViewModel
) :
    (SigninResult) -> Unit {
    override fun invoke(result: SigninResult) = handleProvSuccess(result)

    private fun handleProvSuccess(result: SigninResult) {
        Timber.d("MJ:sendProvRequest succesful")
        if (checkSubscriptions) {
            if (!result.subscription.isNullOrEmpty()) {
                SelectSubscriptionActivity.open(
                    context,
                    result.subscription,
                    emailId = params.emailId,
                    password = params.password
                )
                viewModel.viewStateMutable.postValue(SignInState.FINISH)
            } else {
                viewModel.startLogin(context)
            }
        } else {
            // Shown only when subscriptions are not checked. Its OK button is the only path back
            // to INIT_FORM here.
            MJDialog
                .Builder(context)
                .setFirstLine(R.string.already_purchased)
                .setSecondLine("Please sign in with ${params.emailId} to use the service.")
                .setButton2(android.R.string.ok) { view -> onInitFormClicked(viewModel, view) }
                .build().show()

        }
    }

    /**
     * Sets the state directly with setValue, whereas FINISH above is posted with postValue.
     */
    private fun onInitFormClicked(vm: SignInViewModel, @Suppress("UNUSED_PARAMETER") view: View) =
        vm.viewStateMutable.setValue(
            SignInState.INIT_FORM
        )
}
