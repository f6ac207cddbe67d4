package com.mj.callapp.domain.interactor.message

import api.MessageApi
import app.sip.ShortMessage
import io.reactivex.Flowable
import rxaction.NoParamListUseCase

/**
 * Use case for retrieving all SMS messages.
 *
 * Asks the repository for all messages and returns the result as a stream.
 */
class GetMessagesUseCase(
    private val messagesRepository: MessageApi
) : NoParamListUseCase<List<ShortMessage>> {


    override fun execute(): Flowable<List<ShortMessage>> {
        // No filtering or mapping is applied here; the repository stream is returned as is.
        return messagesRepository.getAllMessages()
    }
}
