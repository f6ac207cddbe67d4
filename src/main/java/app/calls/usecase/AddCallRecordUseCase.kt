/*
 * Wraps CallLogApi.updateCallDetails as a four-argument Completable use case.
 */
package app.calls.usecase

import api.CallLogApi
import io.reactivex.Completable
import rxaction.Action4Completable

class AddCallRecordUseCase(private val callsRepository: CallLogApi) : Action4Completable<String, Pair<Long, String>, String, String> {

    override fun execute(callId: String, parameters: Pair<Long, String>, xrtp: String, codecs: String): Completable {
        // Pair.first is passed as the second argument and Pair.second as the last, with xrtp and
        // codecs between them.
        return callsRepository.updateCallDetails(callId, parameters.first, xrtp, codecs, parameters.second)
    }
}
