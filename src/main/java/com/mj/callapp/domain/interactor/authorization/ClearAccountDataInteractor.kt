/*
 * Delegates to the account API's restorePurchases and returns its Completable unchanged, adding no
 * scheduling or error handling.
 */
package com.mj.callapp.domain.interactor.authorization

import api.AccountApi
import io.reactivex.Completable
import rxaction.CompletableProvider

class ClearAccountDataInteractor(
    private val accountDataRepository: AccountApi
) : CompletableProvider {

    override fun execute(): Completable {
        return accountDataRepository
            .restorePurchases()
    }
}
