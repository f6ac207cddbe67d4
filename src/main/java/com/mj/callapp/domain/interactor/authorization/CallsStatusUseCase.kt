/*
 * Reads whether the call screen is enabled. Execute returns CallLogApi.isCallScreenEnabled's
 * Maybe<Boolean> unchanged.
 */
package com.mj.callapp.domain.interactor.authorization

import api.CallLogApi
import rxaction.MaybeProvider

class CallsStatusUseCase(private val callsRepository: CallLogApi):MaybeProvider<Boolean> {

    override fun execute() = callsRepository.isCallScreenEnabled()
}
