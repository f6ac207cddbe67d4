/*
 * Exposes CnamApi.removeCnam as a no-argument Completable provider, returning the repository's
 * Completable directly.
 */
package app.cnam3

import api.CnamApi
import io.reactivex.Completable
import rxaction.CompletableProvider

class CnamCacheClearer constructor(private val cnamCacheRepository: CnamApi) : CompletableProvider {

    override fun execute(): Completable {
        return cnamCacheRepository.removeCnam()
    }
}
