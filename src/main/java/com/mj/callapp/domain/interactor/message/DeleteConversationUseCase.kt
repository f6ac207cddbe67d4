/*
 * Forwards a did to the repository's deleteConversation() and hands back its Completable
 * unchanged.
 */
package com.mj.callapp.domain.interactor.message

import api.MessageApi
import io.reactivex.Completable
import rxaction.Action1Completable

class DeleteConversationUseCase(
    private val repo: MessageApi
) : Action1Completable<String> {

    override fun execute(did: String): Completable {
        // did is not checked here.
        return repo.deleteConversation(did)
    }
}
