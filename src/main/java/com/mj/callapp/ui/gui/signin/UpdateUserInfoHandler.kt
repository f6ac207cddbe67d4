/*
 * Passes an account's customer id and extension, joined with an underscore, to the view model's
 * logger. For example, customer "42" with extension "7" gives "42_7".
 */
package com.mj.callapp.ui.gui.signin

import app.sip.AccountData
import timber.log.Timber

class UpdateUserInfoHandler(private val viewModel: SignInViewModel) :
    (AccountData) -> Unit {
    override fun invoke(account: AccountData) = saveUserInfo(account)

    private fun saveUserInfo(account: AccountData) {
        viewModel.logger.updateUserInfo(
            account.customerId + "_" + account.extension
        )
        Timber.d("updateUserInfo ${account.customerId}_${account.extension}")
    }
}
