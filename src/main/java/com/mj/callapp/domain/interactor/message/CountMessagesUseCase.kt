package com.mj.callapp.domain.interactor.message

import api.MessageApi
import io.reactivex.Single
import rxaction.SingleProvider

/**
 * Use case for retrieving the total count of messages.
 *
 * Asks the repository for the number of messages and returns
 * the result as a stream.
 */
class CountMessagesUseCase(
    val repo: MessageApi
) : SingleProvider<Long> {


    /**
     * Takes no parameters; the count is whatever countMessages() emits, passed through unchanged.
     */
    override fun execute(): Single<Long> {
        return repo.countMessages()
    }
}
