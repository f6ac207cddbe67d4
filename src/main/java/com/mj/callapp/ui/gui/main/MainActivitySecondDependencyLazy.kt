/*
 * Wraps a Koin lookup of GetMissedCallCountUseCase in a function object, so the use case is
 * resolved from the component's scope only when the function is invoked.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.calls.usecase.GetMissedCallCountUseCase

/** Resolves [GetMissedCallCountUseCase] from the Koin scope of the given component. */
class MainActivitySecondDependencyLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> GetMissedCallCountUseCase {
    override fun invoke(): GetMissedCallCountUseCase {
        // Each call asks the scope again and nothing is cached here; with(callbacks) lets
        // getKoinScope run against the given component, and the qualifier and parameters pass
        // through unchanged.
        return with(callbacks) { getKoinScope().get(GetMissedCallCountUseCase::class, qualifier, function) }
    }
}
