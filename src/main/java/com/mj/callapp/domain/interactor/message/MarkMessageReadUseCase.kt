/*
 * Sets a message's read flag through the repository, wrapped in a Completable so the repository
 * call happens at subscription time.
 */
package com.mj.callapp.domain.interactor.message

import api.MessageApi
import io.reactivex.Completable
import rxaction.Action2Completable

class MarkMessageReadUseCase(
    private val messagesRepository: MessageApi
) : Action2Completable<String, Boolean> {

    override fun execute(messageId: String, isRead: Boolean): Completable {
        // fromAction runs updateReadFlag on each subscribe, and any exception it throws becomes
        // the Completable's error.
        return Completable.fromAction { updateReadFlag(messageId, isRead) }
    }

    /**
     * Updates the read flag on a message in the repository.
     */
    private fun updateReadFlag(messageId: String, isRead: Boolean) {
        messagesRepository.setMessageRead(messageId, isRead)
    }

}
