package app.calls.usecase

import api.CallLogApi
import io.reactivex.k0_2
import rxaction.Action1Single

class GetCallStatusUseCase(private val callsRepository: CallLogApi) : Action1Single<String, Boolean> {

    /**
     * Emits the repository's isCallAnswered result for the given callId.
     */
    override fun execute(callId: String): k0_2<Boolean> {
        return callsRepository.isCallAnswered(callId)
    }
}
