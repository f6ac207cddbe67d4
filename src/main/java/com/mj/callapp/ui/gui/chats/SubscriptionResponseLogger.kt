/*
 * Logs each SKU purchase response at debug level through its string form, leaving it unchanged.
 */
package com.mj.callapp.ui.gui.chats

import com.ralretra.mjreactiveplaybilling.model.SubscriptionResponse
import timber.log.Timber

internal object SubscriptionResponseLogger : (SubscriptionResponse) -> Unit {
    override fun invoke(purchaseResponse: SubscriptionResponse) {
        Timber.d("MJSMS ChatListTabVM: SKU Purchase item $purchaseResponse")
    }
}
