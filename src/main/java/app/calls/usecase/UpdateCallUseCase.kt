/*
 * Takes a CallLogEntry and returns callsRepository.insertCall for it, passing the entry through
 * without checks or changes.
 */
package app.calls.usecase

import api.CallLogApi
import app.sip.CallLogEntry
import io.reactivex.Completable
import rxaction.Action1Completable

class UpdateCallUseCase(private val callsRepository: CallLogApi) : Action1Completable<CallLogEntry> {
    override fun execute(call: CallLogEntry): Completable = callsRepository.insertCall(call)
}
