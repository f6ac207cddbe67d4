/*
 * No-argument Completable use case that returns callsRepository.deleteOldCalls() unchanged, with
 * no extra steps.
 */
package app.calls.usecase

import api.CallLogApi
import io.reactivex.Completable
import rxaction.CompletableProvider

class ClearUnreadCallsUseCase(private val callsRepository: CallLogApi) : CompletableProvider {

    override fun execute(): Completable = callsRepository.deleteOldCalls()
}
