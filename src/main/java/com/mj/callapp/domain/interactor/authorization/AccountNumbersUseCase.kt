/*
 * Saves a list of NumbersInfo through AccountApi.saveNumbers. Execute passes the list on as given
 * and returns the resulting Completable.
 */
package com.mj.callapp.domain.interactor.authorization

import api.AccountApi
import app.sip.NumbersInfo
import rxaction.Action1Completable

class AccountNumbersUseCase(
    private val accountDataRepository: AccountApi
) : Action1Completable<List<NumbersInfo>> {

    override fun execute(numbersInfo: List<NumbersInfo>) = accountDataRepository.saveNumbers(numbersInfo)
}
