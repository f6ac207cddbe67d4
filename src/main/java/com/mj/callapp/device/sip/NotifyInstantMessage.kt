/*
 * Action object that hands a received message's sender, content and sent time to the
 * incoming-message callback.
 */
package com.mj.callapp.device.sip

internal class NotifyInstantMessage(
        private val callback: IncomingMessageInterface,
        private val sender: String,
        private val content: String,
        private val sent: Long
) : () -> Unit {
    override fun invoke() {
        callback.onIncomingMessage(
                sender,
                content,
                sent
        )
    }
}
