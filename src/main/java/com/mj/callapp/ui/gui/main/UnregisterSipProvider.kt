/*
 * Defers obtaining UnregisterSipInteractor until invoke, resolving it from the Koin scope of the
 * stored ComponentCallbacks with the optional qualifier and parameter factory.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import com.mj.callapp.domain.interactor.sip.UnregisterSipInteractor
import kotlin.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class UnregisterSipProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Function0<UnregisterSipInteractor> {
    override fun invoke(): UnregisterSipInteractor {
        // Every call asks Koin again, and a missing definition makes it throw.
        return callbacks.getKoinScope().get(UnregisterSipInteractor::class, qualifier, function)
    }
}
