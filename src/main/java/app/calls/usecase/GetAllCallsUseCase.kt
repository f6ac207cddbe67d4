package app.calls.usecase

import api.CallLogApi
import app.sip.CallLogEntry
import io.reactivex.l_2
import rxaction.NoParamListUseCase

class GetAllCallsUseCase(private val callsRepository: CallLogApi) : NoParamListUseCase<List<CallLogEntry>> {
    override fun execute(): l_2<List<CallLogEntry>> {
        println("execute()")
        // getCallList is passed as a reference to defer, not called here.
        return l_2.defer(callsRepository::getCallList)
    }
}
