/*
 * Single-argument use case that returns the repository's Single<Boolean> from isCallAnswered for
 * the given call id, unchanged.
 */
package app.calls.usecase

import api.CallLogApi
import io.reactivex.Single
import rxaction.Action1Single

class GetCallStatusUseCase(private val callsRepository: CallLogApi) : Action1Single<String, Boolean> {

    override fun execute(callId: String): Single<Boolean> {
        return callsRepository.isCallAnswered(callId)
    }
}
