/*
 * Streams AccountData from AccountApi.getAccountSettings as a Flowable, passed through untouched
 * so subscribers get every emission, error and completion.
 */
package com.mj.callapp.domain.interactor.authorization

import api.AccountApi
import app.sip.AccountData
import io.reactivex.Flowable
import rxaction.NoParamListUseCase

class ObserveAccountDataUseCase(
    private val accountDataRepository: AccountApi
) : NoParamListUseCase<AccountData> {

    override fun execute(): Flowable<AccountData> {
        return accountDataRepository.getAccountSettings()
    }
}
