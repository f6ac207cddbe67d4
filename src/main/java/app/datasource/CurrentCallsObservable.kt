/*
 * Adapts CallRepository.observeCalls to MaybeProvider; despite that interface name, execute
 * returns an Observable of the whole call list.
 */
package app.datasource

import api.CallRepository
import app.sip.CurrentCall
import io.reactivex.Observable
import rxaction.MaybeProvider

class CurrentCallsObservable(
        private val currentCallsRepository: CallRepository) :
        MaybeProvider<List<CurrentCall>> {

    override fun execute(): Observable<List<CurrentCall>> {
        return currentCallsRepository.observeCalls()
    }
}
