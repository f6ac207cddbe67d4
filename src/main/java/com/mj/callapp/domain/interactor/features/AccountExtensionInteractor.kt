/*
 * Maps the account details Single from AccountApi down to just its extension string.
 */
package com.mj.callapp.domain.interactor.features

import api.AccountApi
import io.reactivex.Single
import rxaction.SingleProvider

class AccountExtensionInteractor(private val accountRepo: AccountApi) : SingleProvider<String> {
    override fun execute(): Single<String> {
        return accountRepo.getAccountDetails().map { it.extension }
    }
}
