package com.mj.callapp.domain.util

import com.mj.callapp.device.sip.MessageConfirmation
import timber.log.Timber

/**
 * Receives the SIP service's confirmations of sent messages and logs them.
 */
class MessageConfirmationCallback : MessageConfirmation.Stub() {

    override fun confirmMessage(requestId: String?, isSuccess: Boolean, messageType: String?, messageConfirmation: Boolean) {
        Timber.d("confirmMessage requestId=$requestId success=$isSuccess type=$messageType")
    }
}
