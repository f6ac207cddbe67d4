/*
 * Returns the user phone Single from the account API unchanged, with no mapping, caching,
 * scheduling or error handling added here.
 */
package com.mj.callapp.domain.interactor.authorization

import api.AccountApi
import io.reactivex.Single
import rxaction.SingleProvider

class GetAccountValueInteractor(
    private val accountDataRepository: AccountApi
) : SingleProvider<String> {

    override fun execute(): Single<String> {
        return accountDataRepository
            .getUserPhone()
    }
}
