/*
 * Gives callers a no-argument function that returns the PurchaseConsumer registered in the
 * component's Koin scope, honouring the optional qualifier and parameters.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import iap.purchase.PurchaseConsumer
import kotlin.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PurchaseConsumerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Function0<PurchaseConsumer> {
    override fun invoke(): PurchaseConsumer {
        // Koin throws if nothing matches.
        return callbacks.getKoinScope().get(PurchaseConsumer::class, qualifier, function)
    }
}
