/*
 * Single-argument use case that passes the call id to setCallDeclined, with the flag always set to
 * true.
 */
package app.calls.usecase

import api.CallLogApi
import io.reactivex.Completable
import rxaction.Action1Completable

class DeclineCallUseCase(val callsRepository: CallLogApi) : Action1Completable<String> {

    override fun execute(callId: String): Completable {
        return callsRepository.setCallDeclined(callId, true)
    }
}
