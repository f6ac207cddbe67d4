package com.mj.callapp.domain.interactor.message

import api.MessageApi
import app.sip.ShortMessage
import io.reactivex.Completable
import rxaction.Action1Completable

/**
 * Use case for saving a list of messages.
 *
 * Takes a [List] of [ShortMessage] objects and persists them
 * through the repository as a [Completable] stream.
 */
class SaveMessagesUseCase(
    private val messagesRepository: MessageApi
) : Action1Completable<List<ShortMessage>> {


    /**
     * The whole list goes to the repository in one call; an empty list is passed through as well.
     */
    override fun execute(messages: List<ShortMessage>): Completable {
        return messagesRepository.saveMessages(messages)
    }
}
