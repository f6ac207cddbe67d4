/*
 * Adapts CallerNameApi.setCnamWithExtension to a two-argument Completable action, keeping the
 * argument order: the name first, then the extension.
 */
package app.cnam3

import api.CallerNameApi
import io.reactivex.Completable
import rxaction.Action2Completable

class CnamSaveAction constructor(val cnamRepo: CallerNameApi) : Action2Completable<String, String> {

    override fun execute(cnam: String, extension: String): Completable {
        return cnamRepo.setCnamWithExtension(cnam, extension)
    }
}
