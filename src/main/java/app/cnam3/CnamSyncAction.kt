/*
 * Adapts CallerNameApi.removeCallerName to a one-argument Completable action, forwarding the given
 * string unchanged.
 */
package app.cnam3

import api.CallerNameApi
import io.reactivex.Completable
import rxaction.Action1Completable

class CnamSyncAction constructor(private val cnamRepo: CallerNameApi) : Action1Completable<String> {

    override fun execute(parameter: String): Completable {
        return cnamRepo.removeCallerName(parameter)
    }

}
