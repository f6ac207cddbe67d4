/*
 * Once a billing connection succeeds, acknowledges one purchase token and logs the outcome. Any
 * other connection result is ignored here, and nothing is acknowledged.
 */
package com.mj.callapp.ui.gui.main

import com.ralretra.mjreactiveplaybilling.model.ConnectionResult

internal class ConnectionAcknowledgeHandler(private val activity: MainActivity,
                                            private val purchaseToken: String) : (ConnectionResult) -> Unit {
    override fun invoke(connectionResult: ConnectionResult) {
        if (connectionResult is ConnectionResult.ConnectionSuccess) {
            activity.purchaseService.acknowledgePurchase(purchaseToken).subscribe(AcknowledgeResultLogger)
        }
    }
}
