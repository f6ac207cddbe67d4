/*
 * Logs the received purchase tokens, then opens a separate billing connection for each one and
 * acknowledges that token once connected. An empty list only logs.
 */
package com.mj.callapp.ui.gui.main

import timber.log.Timber

internal class PurchaseTokenListHandler(private val activity: MainActivity) : (List<String>) -> Unit {
    override fun invoke(purchaseTokenList: List<String>) {
        Timber.d("MJ:  purchaseTokenList is $purchaseTokenList")
        if (purchaseTokenList.isNotEmpty()) {
            purchaseTokenList.forEach { purchaseToken ->
                activity.purchaseService.connect().subscribe(ConnectionAcknowledgeHandler(activity, purchaseToken), ConnectionErrorLogger)
            }
        }
    }
}
