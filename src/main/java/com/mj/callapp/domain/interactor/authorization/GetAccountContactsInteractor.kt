/*
 * Returns the account API's numbers list Single unchanged, so its emission, errors and threading
 * are all decided by getNumbers.
 */
package com.mj.callapp.domain.interactor.authorization

import api.AccountApi
import io.reactivex.Single
import rxaction.SingleProvider
import app.sip.NumbersInfo

class GetAccountContactsInteractor(
    private val accountDataRepository: AccountApi
) : SingleProvider<List<NumbersInfo>> {

    override fun execute(): Single<List<NumbersInfo>> {
        return accountDataRepository.getNumbers()
    }
}
