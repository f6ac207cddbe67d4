/*
 * No-argument Completable use case that returns callsRepository.sendPendingCalls() and adds no
 * logic of its own.
 */
package app.calls.usecase

import api.CallLogApi
import io.reactivex.Completable
import rxaction.CompletableProvider

class ClearAllCallsUseCase(private val callsRepository: CallLogApi) : CompletableProvider {

    override fun execute(): Completable = callsRepository.sendPendingCalls()

}
