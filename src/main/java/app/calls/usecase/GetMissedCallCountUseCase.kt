package app.calls.usecase

import api.CallLogApi
import io.reactivex.l_2
import rxaction.NoParamListUseCase

class GetMissedCallCountUseCase(val callsRepository: CallLogApi) : NoParamListUseCase<Int> {

    override fun execute(): l_2<Int> {
        // Returns the repository's missedCallCount stream directly, without wrapping.
        return callsRepository.missedCallCount
    }
}
