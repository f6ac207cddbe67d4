/*
 * Copies what an account-data update reports into three shared Ref holders, so the code that owns
 * them can read the values once the callback has run.
 */
package com.mj.callapp.ui.gui.main

import app.sip.AccountData
import kotlin.jvm.internal.Ref
import timber.log.Timber

private class CaptureAccountData(
    private val shouldBuy: Ref.IntRef,
    private val productId: Ref.ObjectRef<String>,
    private val accountId: Ref.ObjectRef<String>
) : (AccountData) -> Unit {
    override fun invoke(accountData: AccountData) {
        Timber.d("MJSMS: MainActivity trackAccountDataUseCase shouldBuy ${accountData.shouldBuy}")
        shouldBuy.element = accountData.shouldBuy
        productId.element = accountData.productId
        // The account id is kept only as its string form.
        accountId.element = accountData.accountID.toString()
    }
}
