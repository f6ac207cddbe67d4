/*
 * Applies account data from a tracking stream to the purchase view model. The wait time always
 * goes to startTextingCount. Only when a purchase is offered does it fill the phone, product,
 * count and validity fields, show texting, store the token as the report body and start a product
 * query.
 */
package com.mj.callapp.ui.gui.chats

import app.sip.AccountData
import timber.log.Timber
import phone.PhoneFormatter

internal class AccountDataHandler(
    private val tag: String,
    private val viewModel: CanadianSmsPurchaseViewModel
) : (AccountData) -> Unit {
    override fun invoke(accountData: AccountData) {
        Timber.d("$tag: MJSMS ChatListTabVM: accountData shouldBuy: ${accountData.shouldBuy}")
        Timber.d("$tag: MJSMS ChatListTabVM: accountData waitSeconds: ${accountData.waitSeconds}")
        viewModel.startTextingCount = accountData.waitSeconds.toLong()
        // Only the value 1 enables the offer; for example, shouldBuy 0 with waitSeconds 30 leaves
        // just startTextingCount set to 30.
        if (accountData.shouldBuy == 1) {
            Timber.d("$tag: MJSMS ChatListTabVM: accountData productID: ${accountData.productId} , validTill :${accountData.validTill}")
            viewModel.subtitleLabel.set(PhoneFormatter.formatPhoneNumber(accountData.number))
            viewModel.productIdText.set(accountData.productId)
            viewModel.smsCount.set(accountData.accountID.toString())
            viewModel.validTillText.set(accountData.validTill)
            viewModel.showStartTexting.set(true)
            viewModel.reportBody = accountData.token

            viewModel.queryProductsFor(listOf(accountData.productId), tag)
        }
    }
}
