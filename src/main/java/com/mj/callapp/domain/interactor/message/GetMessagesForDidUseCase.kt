package com.mj.callapp.domain.interactor.message

import api.MessageApi
import app.sip.ShortMessage
import io.reactivex.Flowable
import rxaction.Action1Observable

/**
 * Use case for retrieving all SMS messages associated to a given DID.
 *
 * Asks the repository and returns the result as a stream.
 */
class GetMessagesForDidUseCase(
    private val messagesRepository: MessageApi
) : Action1Observable<String, List<ShortMessage>> {


    override fun execute(did: String): Flowable<List<ShortMessage>> {
        // Filters by did through getMessagesFor(); the repository stream is returned without
        // mapping or error handling.
        return messagesRepository.getMessagesFor(did)
    }
}
