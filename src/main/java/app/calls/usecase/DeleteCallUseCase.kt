/*
 * Takes a CallLogEntry and returns the Completable from callsRepository.updateCall for that same
 * entry, without any checks.
 */
package app.calls.usecase

import api.CallLogApi
import app.sip.CallLogEntry
import io.reactivex.Completable
import rxaction.Action1Completable

class DeleteCallUseCase(private val callsRepository: CallLogApi) : Action1Completable<CallLogEntry> {
    override fun execute(call: CallLogEntry): Completable = callsRepository.updateCall(call)
}
