/*
 * Logs the outcome of a purchase acknowledgement at debug level.
 */
package com.mj.callapp.ui.gui.chats

import com.ralretra.mjreactiveplaybilling.model.AcknowledgePurchaseResponse
import timber.log.Timber

internal object AcknowledgeResponseLogger : (AcknowledgePurchaseResponse) -> Unit {
    override fun invoke(response: AcknowledgePurchaseResponse) {
        // The two checks are independent, so a response of any other subtype logs nothing.
        if (response is AcknowledgePurchaseResponse.AcknowledgePurchaseSuccess) Timber.d("MJSMS: ${" acknowledge done"}")
        if (response is AcknowledgePurchaseResponse.AcknowledgePurchaseFailure) Timber.d("MJSMS: ${"acknowledge failed"}")
    }
}
