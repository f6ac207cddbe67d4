/*
 * Use case that provides the call list as a Flowable.
 */
package app.calls.usecase

import api.CallLogApi
import app.sip.CallLogEntry
import io.reactivex.Flowable
import rxaction.NoParamListUseCase

class GetAllCallsUseCase(private val callsRepository: CallLogApi) : NoParamListUseCase<List<CallLogEntry>> {
    override fun execute(): Flowable<List<CallLogEntry>> {
        println("execute()")
        // Flowable.defer calls getCallList only on subscription, once per subscriber, and not when
        // execute() runs.
        return Flowable.defer(callsRepository::getCallList)
    }
}
