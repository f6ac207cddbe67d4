/*
 * Resolves IapPurchaseSource from Koin on request, with the constructor capturing the component
 * whose scope is searched plus an optional qualifier and parameter factory.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import iap.purchase.IapPurchaseSource
import kotlin.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class IapPurchaseSourceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Function0<IapPurchaseSource> {
    override fun invoke(): IapPurchaseSource {
        // No result is stored, so repeated calls repeat the lookup.
        return callbacks.getKoinScope().get(IapPurchaseSource::class, qualifier, function)
    }
}
