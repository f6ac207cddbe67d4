/*
 * Wraps AccountApi.deleteAccount as a CompletableProvider, returning its Completable unchanged,
 * with no added scheduling or error handling.
 */
package com.mj.callapp.domain.interactor.authorization

import api.AccountApi
import io.reactivex.Completable
import rxaction.CompletableProvider

class ClearAccountDataUseCase(
        private val accountDataRepository: AccountApi
) : CompletableProvider {
    override fun execute(): Completable {
        return accountDataRepository.deleteAccount()
    }

}
