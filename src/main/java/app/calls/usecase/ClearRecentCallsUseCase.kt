/*
 * No-argument Completable use case that delegates to callsRepository.removeAllCalls(); the
 * repository is exposed as a public val.
 */
package app.calls.usecase

import api.CallLogApi
import io.reactivex.Completable
import rxaction.CompletableProvider

class ClearRecentCallsUseCase(val callsRepository: CallLogApi) : CompletableProvider {

    override fun execute(): Completable {
        return callsRepository.removeAllCalls()
    }
}
