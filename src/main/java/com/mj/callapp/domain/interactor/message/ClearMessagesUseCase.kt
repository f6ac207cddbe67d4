/*
 * Wraps the repository's clear() as a no-argument Single whose Long result reaches the caller
 * unchanged.
 */
package com.mj.callapp.domain.interactor.message

import api.MessageApi
import io.reactivex.Single
import rxaction.SingleProvider

class ClearMessagesUseCase(
    private val messagesRepository: MessageApi
) : SingleProvider<Long> {

    override fun execute(): Single<Long> = messagesRepository.clear()

}
