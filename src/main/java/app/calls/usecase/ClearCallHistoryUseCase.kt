package app.calls.usecase

import api.CallLogApi
import io.reactivex.k0_2
import rxaction.SingleProvider

/**
 * Delegates to callsRepository.clear() and emits the Long it yields.
 */
class ClearCallHistoryUseCase(private val callsRepository: CallLogApi) : SingleProvider<Long> {

    override fun execute(): k0_2<Long> = callsRepository.clear()
}
