package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import shared.SharedDependency

/**
 * Each call to invoke resolves SharedDependency from the Koin scope taken from the given component
 * and returns it as Any?, forwarding the stored qualifier and parameters.
 */
class SharedDependencyProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any? {
    override fun invoke(): Any? = callbacks.getKoinScope().get(SharedDependency::class, qualifier, parameters)
}
