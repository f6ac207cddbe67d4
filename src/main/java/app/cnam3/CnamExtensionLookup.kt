/*
 * Adapts CallerNameApi.getCnamForExtension to a one-argument Single action that maps an extension
 * string to a string result.
 */
package app.cnam3

import api.CallerNameApi
import io.reactivex.Single
import rxaction.Action1Single

class CnamExtensionLookup constructor(private val cnamRepo: CallerNameApi) : Action1Single<String, String> {

    override fun execute(extension: String): Single<String> {
        return cnamRepo.getCnamForExtension(extension)
    }

}
