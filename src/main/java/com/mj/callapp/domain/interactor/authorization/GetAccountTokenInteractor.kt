/*
 * Returns the user email Single from the account API unchanged, adding no mapping, caching,
 * scheduling or error handling here.
 */
package com.mj.callapp.domain.interactor.authorization

import api.AccountApi
import io.reactivex.Single
import rxaction.SingleProvider

class GetAccountTokenInteractor(
    private val accountDataRepository: AccountApi
) : SingleProvider<String> {

    override fun execute(): Single<String> {
        return accountDataRepository
            .getUserEmail()
    }
}
