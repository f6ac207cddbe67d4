/*
 * Wraps a Koin lookup of FirstInjectedService in a function object, so the service is resolved
 * from the component's scope only when the function is invoked.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import service.FirstInjectedService

/** Resolves [FirstInjectedService] from the Koin scope of the given component. */
class MainActivityFirstDependencyLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> FirstInjectedService {
    override fun invoke(): FirstInjectedService {
        // Each call asks the scope again and nothing is cached here; with(callbacks) lets
        // getKoinScope run against the given component, and the qualifier and parameters pass
        // through unchanged.
        return with(callbacks) { getKoinScope().get(FirstInjectedService::class, qualifier, function) }
    }
}
