package com.mj.callapp.domain.interactor.message

import api.MessageApi
import io.reactivex.Single
import rxaction.Action1Single

/**
 * Use case for retrieving the count of messages in a conversation.
 *
 * Asks the repository for the number of messages for the thread
 * identified by [did] and returns the result as a stream.
 */
class CountConversationMessagesUseCase(
    val repo: MessageApi
) : Action1Single<String, Long> {


    /**
     * Counts only messages for did; the value from countMessagesFor() is returned without mapping.
     */
    override fun execute(did: String): Single<Long> {
        return repo.countMessagesFor(did)
    }
}
