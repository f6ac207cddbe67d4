/*
 * Adapts CallRepository.getAll to SingleProvider, giving callers one snapshot of the current
 * calls.
 */
package app.datasource

import api.CallRepository
import app.sip.CurrentCall
import io.reactivex.Single
import rxaction.SingleProvider

class CurrentCallsProvider(
        private val currentCallsRepository: CallRepository) :
        SingleProvider<List<CurrentCall>> {

    override fun execute(): Single<List<CurrentCall>> {
        // The identity map only retypes the result to List<CurrentCall>.
        return currentCallsRepository.getAll().map<List<CurrentCall>> { it }
    }
}
