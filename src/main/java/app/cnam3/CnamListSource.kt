/*
 * Supplies CallerNameApi.getDefaultCnam as a no-argument Single provider, returning the
 * repository's Single directly.
 */
package app.cnam3

import api.CallerNameApi
import io.reactivex.Single
import rxaction.SingleProvider

class CnamListSource constructor(private val cnamRepo: CallerNameApi): SingleProvider<String> {
    override fun execute(): Single<String> {
        return cnamRepo.getDefaultCnam()
    }
}
