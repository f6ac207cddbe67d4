/*
 * Wraps the repository's deleteAllMessages() as a no-argument Completable, passed back unchanged.
 */
package com.mj.callapp.domain.interactor.message

import api.MessageApi
import io.reactivex.Completable
import rxaction.CompletableProvider

class ClearDraftsUseCase(
    private val repo: MessageApi
) : CompletableProvider {

    override fun execute(): Completable = repo.deleteAllMessages()

}
