/*
 * Two-argument use case that forwards a call id and a Long time to saveMissedCall, always with the
 * third argument true.
 */
package app.calls.usecase

import api.CallLogApi
import io.reactivex.Completable
import rxaction.Action2Completable

class UpdateCallSentTimeUseCase(val callsRepository: CallLogApi) : Action2Completable<String, Long> {

    fun updateSentTime(callId: String, sentTime: Long): Completable = callsRepository.saveMissedCall(callId, sentTime, true)

    override fun execute(t: String, t2: Long): Completable {
        return updateSentTime(t, t2)
    }
}
