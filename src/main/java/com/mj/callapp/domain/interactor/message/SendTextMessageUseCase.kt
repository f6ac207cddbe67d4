package com.mj.callapp.domain.interactor.message

import api.MessageApi
import app.sip.ShortMessage
import io.reactivex.Completable
import rxaction.Action1Completable
import java.util.logging.Level
import java.util.logging.Logger

class SendTextMessageUseCase(
    private val messagesRepos: MessageApi,
    private val sendMessageUseCase: SendSipMessageUseCase
) : Action1Completable<String> {

    /**
     * Holds the last message fetched in execute, which handleSendFailure reads.
     */
    private lateinit var shortMessage: ShortMessage

    private val logger: Logger = Logger.getLogger(SendTextMessageUseCase::class.java.name)

    override fun execute(did: String): Completable {
        return messagesRepos
            .getLastMessage(did)
            .flatMapCompletable {
                // Stored before sending so that handleSendFailure can reuse the body of this last
                // message.
                shortMessage = it
                sendMessageUseCase.execute(it.externalDid, it.body)
                    .doOnError { handleSendFailure(it, did) }
            }
    }

    private fun handleSendFailure(e: Throwable, did: String) {
        // Reads the body from shortMessage; if this runs before execute assigns it, Kotlin throws
        // UninitializedPropertyAccessException.
        messagesRepos.createMessage(did, shortMessage.body).subscribe(
            { logger.log(Level.INFO, "Marked message as error") },
            { err -> logger.log(Level.WARNING, "Couldn't set message as error", err) }
        )
    }
}
