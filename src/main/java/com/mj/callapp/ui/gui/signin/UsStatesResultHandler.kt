/*
 * Reacts to the US states response that follows a failed purchase by opening phone number
 * selection for a new sign-up.
 */
package com.mj.callapp.ui.gui.signin

import android.content.Context
import app.errors.PurchaseFailedThrowable
import app.sip.SignUpParams
import app.sip.UsStatesResponse
import com.mj.callapp.ui.gui.signup.SelectPhoneNumberActivity
import timber.log.Timber

class UsStatesResultHandler(
    private val error: Throwable,
    private val viewModel: SignInViewModel,
    private val context: Context
) :
    (UsStatesResponse) -> Unit {
    override fun invoke(response: UsStatesResponse) {
        Timber.d("MJIap: SignUpUtility getUsStates API result ${response.states}")
        if (response.states != null) {
            // The stored error is cast without a check, so it must be a PurchaseFailedThrowable.
            // Only response code 203 goes on, using its receipt and the trimmed email and
            // password; a null field becomes an empty string.
            if ((error as PurchaseFailedThrowable).responseCode == 203) {

                val params = SignUpParams(
                    emailId = viewModel.loginEmail.get()?.trim().orEmpty(),
                    password = viewModel.password.get()?.trim().orEmpty(),
                    accountId = viewModel.accountId,
                    receipt = error.receipt,
                    isNewSignUp = true
                )
                SelectPhoneNumberActivity.launch(context, params, response)

            }
        } else
            Timber.d("MJIap: SignUpUtility getUsStates API  result is empty")
    }
}
