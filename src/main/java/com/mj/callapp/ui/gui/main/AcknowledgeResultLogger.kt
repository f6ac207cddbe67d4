/*
 * Logs the outcome of a purchase acknowledgement at debug level, with one message for success and
 * one for failure. Any other response type logs nothing.
 */
package com.mj.callapp.ui.gui.main

import com.ralretra.mjreactiveplaybilling.model.AcknowledgePurchaseResponse
import timber.log.Timber

internal object AcknowledgeResultLogger : (AcknowledgePurchaseResponse) -> Unit {
    override fun invoke(response: AcknowledgePurchaseResponse) {
        if (response is AcknowledgePurchaseResponse.AcknowledgePurchaseSuccess) {
            Timber.d("MJSub:  acknowledge done")
        }
        if (response is AcknowledgePurchaseResponse.AcknowledgePurchaseFailure) {
            Timber.d("MJSub: acknowledge failed")
        }
    }
}
