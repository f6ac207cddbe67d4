/*
 * Hands a did and text to the repository's sendMessage() and returns its Completable.
 */
package com.mj.callapp.domain.interactor.message

import api.MessageApi
import io.reactivex.Completable
import rxaction.Action2Completable

class SaveDraftMessageUseCase(
    private val messagesRepository: MessageApi
) : Action2Completable<String, String> {

    override fun execute(did: String, text: String): Completable {
        // Prints a fixed marker line to standard output on each call, before the repository call.
        println("SaveDraftMessageUseCase")
        return messagesRepository.sendMessage(did, text)
    }
}
