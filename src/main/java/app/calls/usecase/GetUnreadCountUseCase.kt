/*
 * No-argument Completable use case whose execute() returns callsRepository.resetCallLog() with
 * nothing added.
 */
package app.calls.usecase

import api.CallLogApi
import io.reactivex.Completable
import rxaction.CompletableProvider

class GetUnreadCountUseCase(val callsRepository: CallLogApi) : CompletableProvider {

    override fun execute(): Completable = callsRepository.resetCallLog()
}
