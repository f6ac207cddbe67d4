/*
 * Adapts CallerNameApi.setCallerName to a one-argument Completable action, passing the given
 * string straight through.
 */
package app.cnam3

import api.CallerNameApi
import io.reactivex.Completable
import rxaction.Action1Completable

class CnamRemoveAction constructor(val cnamRepo: CallerNameApi) : Action1Completable<String> {

    override fun execute(cnam: String): Completable {
        return cnamRepo.setCallerName(cnam)
    }
}
