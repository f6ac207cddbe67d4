/*
 * No-argument use case that returns the Long Single from callsRepository.clear() without changing
 * it.
 */
package app.calls.usecase

import api.CallLogApi
import io.reactivex.Single
import rxaction.SingleProvider

class ClearCallHistoryUseCase(private val callsRepository: CallLogApi) : SingleProvider<Long> {

    override fun execute(): Single<Long> = callsRepository.clear()
}
