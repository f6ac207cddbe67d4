/*
 * Wraps CallRepository.getCall as an Action1Single keyed by call id, so callers use the generic
 * execute method to fetch one call.
 */
package app.datasource

import api.CallRepository
import app.sip.CurrentCall
import io.reactivex.Single
import rxaction.Action1Single

internal class CurrentCallByIdProvider(private val currentCallsRepository: CallRepository) :
        Action1Single<String, CurrentCall> {

    override fun execute(callId: String): Single<CurrentCall> {
        return currentCallsRepository.getCall(callId)
    }
}
