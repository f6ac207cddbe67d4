/*
 * Supplies the caller ID: execute forwards to AccountApi.getCallerId and returns its result
 * unchanged.
 */
package com.mj.callapp.domain.interactor.authorization

import api.AccountApi
import rxaction.SingleProvider

class AccountDataUseCase(
    private val accountDataRepository: AccountApi
) : SingleProvider<String> {

    override fun execute() = accountDataRepository.getCallerId()
}
