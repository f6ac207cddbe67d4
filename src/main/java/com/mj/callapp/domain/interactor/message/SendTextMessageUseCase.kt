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
     * Holds the message of the send that failed, which handleSendFailure reads.
     */
    private lateinit var shortMessage: ShortMessage

    private val logger: Logger = Logger.getLogger(SendTextMessageUseCase::class.java.name)

    override fun execute(did: String): Completable {
        return messagesRepos
            .getLastMessage(did)
            .flatMapCompletable { message ->
                // Stored on failure, under a lock, so that handleSendFailure reuses the body of the
                // message whose send failed.
                sendMessageUseCase.execute(message.externalDid, message.body)
                    .doOnError { e ->
                        synchronized(this) {
                            shortMessage = message
                            handleSendFailure(e, did)
                        }
                    }
            }
    }

    private fun handleSendFailure(e: Throwable, did: String) {
        // Reads the body from shortMessage, assigned just before under the same lock.
        messagesRepos.createMessage(did, shortMessage.body).subscribe(
            { logger.log(Level.INFO, "Marked message as error") },
            { err -> logger.log(Level.WARNING, "Couldn't set message as error", err) }
        )
    }
}
