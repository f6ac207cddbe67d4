package com.mj.callapp.domain.interactor.message

import api.MessageApi
import app.sip.ShortMessage
import io.reactivex.Flowable
import rxaction.NoParamListUseCase

/**
 * Use case for retrieving messages from the repository.
 *
 * Fetches the message list from the repository and returns
 * the result as a stream.
 */
class GetMessagesFromRepoUseCase(
    val repo: MessageApi
) : NoParamListUseCase<List<ShortMessage>> {

    override fun execute(): Flowable<List<ShortMessage>> {
        // Only unread messages are requested from the repository, not the full message list.
        return repo.getUnreadMessages()
    }

}
