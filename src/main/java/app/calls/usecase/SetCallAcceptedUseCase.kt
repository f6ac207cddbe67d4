/*
 * Forwards a Boolean to callsRepository.setCallRecording.
 */
package app.calls.usecase

import api.CallLogApi
import io.reactivex.Completable
import rxaction.Action1Completable

class SetCallAcceptedUseCase(private val callsRepository: CallLogApi) : Action1Completable<Any> {

    fun setCallAccepted(accepted: Boolean): Completable = callsRepository.setCallRecording(accepted)

    override fun execute(t: Any): Completable {
        // t must be a Boolean; any other type makes the cast throw ClassCastException before the
        // repository is called.
        return setCallAccepted(t as Boolean)
    }
}
