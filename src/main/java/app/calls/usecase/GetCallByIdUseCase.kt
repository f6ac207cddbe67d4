/*
 * Single-argument Completable use case that passes the call id straight to
 * callsRepository.deleteCall and returns its result.
 */
package app.calls.usecase

import api.CallLogApi
import io.reactivex.Completable
import rxaction.Action1Completable

class GetCallByIdUseCase(val callsRepository: CallLogApi) : Action1Completable<String> {

    override fun execute(callId: String): Completable {
        return callsRepository.deleteCall(callId)
    }
}
