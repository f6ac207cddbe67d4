/*
 * Maps a SIP confirmation to a message status and asks the repository to update the matching
 * message with it.
 */
package com.mj.callapp.domain.interactor.message

import api.MessageApi
import app.sip.ConfirmationMessage
import app.sip.MessageStatus
import io.reactivex.Completable
import rxaction.Action1Completable

class SendConfirmationUseCase(
    private val messagesRepository: MessageApi
) : Action1Completable<ConfirmationMessage> {


    override fun execute(confirmationMessage: ConfirmationMessage): Completable {
        // success true gives SUCCESS_SENT and false gives ERROR, so no other status comes from
        // here.
        val status = if (confirmationMessage.success) {
            MessageStatus.SUCCESS_SENT
        } else {
            MessageStatus.ERROR
        }
        // Phone number and body are the only identifiers passed, so the repository must find the
        // message from those two values.
        return messagesRepository.updateMessageStatus(confirmationMessage.participantPhoneNumber, confirmationMessage.body, status)
    }

}
