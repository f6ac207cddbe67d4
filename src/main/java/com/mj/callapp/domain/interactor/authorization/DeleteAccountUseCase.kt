/*
 * Exposes AccountApi.restorePurchases as a CompletableProvider; execute returns that Completable
 * without adding threading or error handling.
 */
package com.mj.callapp.domain.interactor.authorization

import api.AccountApi
import io.reactivex.Completable
import rxaction.CompletableProvider

class DeleteAccountUseCase(
    private val accountRepository: AccountApi
) : CompletableProvider {

    override fun execute(): Completable {
        return accountRepository.restorePurchases()
    }
}
