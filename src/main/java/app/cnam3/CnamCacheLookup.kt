/*
 * Adapts CnamApi.setCnam to a one-argument Completable action, forwarding the given string
 * unchanged.
 */
package app.cnam3

import api.CnamApi
import io.reactivex.Completable
import rxaction.Action1Completable

class CnamCacheLookup constructor(private val cnamCacheRepository: CnamApi) : Action1Completable<String> {

    override fun execute(parameter: String): Completable {
        return cnamCacheRepository.setCnam(parameter)
    }
}
