/*
 * Exposes CallRepository.remove as an Action1Completable taking a call id; the repository's own
 * Completable is returned.
 */
package app.datasource

import api.CallRepository
import io.reactivex.Completable
import rxaction.Action1Completable

class CurrentCallRemover(private val currentCallsRepository: CallRepository) :
        Action1Completable<String> {

    override fun execute(callId: String): Completable {
        return currentCallsRepository.remove(callId)
    }
}
