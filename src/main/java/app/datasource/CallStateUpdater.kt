/*
 * Passes call state changes to CallRepository and returns its Completable unchanged.
 */
package app.datasource

import api.CallRepository
import app.sip.CurrentCall
import io.reactivex.Completable

class CallStateUpdater(private val repo: CallRepository) {

    /**
     * resetTimeToZero is false when omitted and is forwarded as given.
     */
    fun setCallState(callId: String, state: CurrentCall.CallState, resetTimeToZero: Boolean = false): Completable =
        repo.setCallState(callId, state, resetTimeToZero)
}
