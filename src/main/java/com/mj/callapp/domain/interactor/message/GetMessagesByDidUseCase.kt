package com.mj.callapp.domain.interactor.message

import api.MessageApi
import app.sip.ShortMessage
import io.reactivex.Flowable
import rxaction.Action1Observable

/**
 * Use case for retrieving messages by DID.
 *
 * Asks the repository for messages associated with a specific
 * contact DID and returns the result as a stream.
 */
class GetMessagesByDidUseCase(
    private val messagesRepository: MessageApi
) : Action1Observable<String, List<ShortMessage>> {


    override fun execute(did: String): Flowable<List<ShortMessage>> {
        // Calls getMessageHistory() for did, while GetMessagesForDidUseCase uses
        // getMessagesByDid(); keep callers on the one they expect.
        return messagesRepository.getMessageHistory(did)
    }
}
