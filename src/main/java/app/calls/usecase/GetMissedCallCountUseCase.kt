/*
 * No-argument use case that returns the Int Flowable from getMissedCallCount, passing each
 * emission through unmodified.
 */
package app.calls.usecase

import api.CallLogApi
import io.reactivex.Flowable
import rxaction.NoParamListUseCase

class GetMissedCallCountUseCase(val callsRepository: CallLogApi) : NoParamListUseCase<Int> {

    override fun execute(): Flowable<Int> {
        return callsRepository.getMissedCallCount()
    }
}
