/*
 * Single-argument Completable use case that forwards the call id to callsRepository.markCallAsRead
 * and returns that Completable.
 */
package app.calls.usecase

import api.CallLogApi
import io.reactivex.Completable
import rxaction.Action1Completable

class GetRecentCallUseCase(private val callsRepository: CallLogApi) : Action1Completable<String> {

    override fun execute(callId: String): Completable {
        return callsRepository.markCallAsRead(callId)
    }
}
