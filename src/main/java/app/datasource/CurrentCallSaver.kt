/*
 * Exposes CallRepository.addCall as an Action1Completable, so a CurrentCall is stored through the
 * generic execute method.
 */
package app.datasource

import api.CallRepository
import app.sip.CurrentCall
import io.reactivex.Completable
import rxaction.Action1Completable

class CurrentCallSaver(private val currentCallsRepository: CallRepository) :
        Action1Completable<CurrentCall> {

    override fun execute(call: CurrentCall): Completable {
        return currentCallsRepository.addCall(call)
    }
}
