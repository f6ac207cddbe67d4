/*
 * Action object that forwards a sent message's success flag to MessageConfirmation; client and
 * remote may be null and are passed through as they are.
 */
package com.mj.callapp.device.sip

internal class NotifyMessageSent(
        private val confirmation: MessageConfirmation,
        private val client: String?,
        private val success: Boolean,
        private val remote: String?,
        private val local: Boolean
) : () -> Unit {
    override fun invoke() {
        confirmation.confirmMessage(
                client,
                success,
                remote,
                local
        )
    }
}
