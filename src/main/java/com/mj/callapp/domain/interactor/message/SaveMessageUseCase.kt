/*
 * Passes one ShortMessage to the repository's saveMessage() and returns its Completable unchanged.
 */
package com.mj.callapp.domain.interactor.message

import api.MessageApi
import app.sip.ShortMessage
import io.reactivex.Completable
import rxaction.Action1Completable

class SaveMessageUseCase(
    private val messagesRepository: MessageApi
) : Action1Completable<ShortMessage> {

    override fun execute(message: ShortMessage): Completable {
        // The message is forwarded as given, with no fields checked or filled here.
        return messagesRepository.saveMessage(message)
    }
}
