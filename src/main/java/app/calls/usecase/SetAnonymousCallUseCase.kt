/*
 * Two-argument Completable use case that forwards a String and a flag to setAnonymousCallerId.
 */
package app.calls.usecase

import api.CallLogApi
import io.reactivex.Completable
import rxaction.Action2Completable

class SetAnonymousCallUseCase(val callsRepository: CallLogApi) : Action2Completable<String, Boolean> {

    fun setCallAnonymous(anonymous: String, isAnonymousEnable: Boolean): Completable {
        return callsRepository.setAnonymousCallerId(anonymous, isAnonymousEnable)
    }

    /**
     * The generic execute entry point passes t and t2 to setCallAnonymous in the same order.
     */
    override fun execute(t: String, t2: Boolean): Completable {
        return setCallAnonymous(t, t2)
    }

}
