/*
 * Two-argument use case that passes a number and a String isBlocked value to
 * callsRepository.setNumberBlocked unchanged.
 */
package app.calls.usecase

import api.CallLogApi
import io.reactivex.Completable
import rxaction.Action2Completable

class SetNumberBlockedUseCase(val callsRepository: CallLogApi) : Action2Completable<String, String> {

    override fun execute(number: String, isBlocked: String): Completable {
        return callsRepository.setNumberBlocked(number, isBlocked)
    }
}
