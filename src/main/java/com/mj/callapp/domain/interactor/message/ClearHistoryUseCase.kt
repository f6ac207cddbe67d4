/*
 * Forwards a did to the repository's clearConversation() and returns its Completable unchanged.
 */
package com.mj.callapp.domain.interactor.message

import api.MessageApi
import io.reactivex.Completable
import rxaction.Action1Completable

class ClearHistoryUseCase(
    private val messagesRepository: MessageApi
) : Action1Completable<String> {


    override fun execute(did: String): Completable {
        // did is passed through unchecked, empty values included.
        return messagesRepository.clearConversation(did)
    }
}
