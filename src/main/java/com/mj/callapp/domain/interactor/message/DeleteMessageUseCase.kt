/*
 * Forwards a message id to the repository's deleteMessage() and hands back its Completable
 * unchanged.
 */
package com.mj.callapp.domain.interactor.message

import api.MessageApi
import io.reactivex.Completable
import rxaction.Action1Completable

class DeleteMessageUseCase(
    private val repo: MessageApi
) : Action1Completable<String> {


    /**
     * messageId is passed through unchecked.
     */
    override fun execute(messageId: String): Completable {
        return repo.deleteMessage(messageId)
    }
}
