/*
 * Logs each purchase response at debug level through its string form, leaving it unchanged.
 */
package com.mj.callapp.ui.gui.chats

import com.ralretra.mjreactiveplaybilling.model.PurchaseResponse
import timber.log.Timber

internal object PurchaseResponseLogger : (PurchaseResponse) -> Unit {
    override fun invoke(purchaseResponse: PurchaseResponse) {
        Timber.d("MJSMS:  Purchase item $purchaseResponse")
    }
}
