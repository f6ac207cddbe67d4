/*
 * Holds the inputs for a Koin lookup of SetNumberBlockedUseCase and performs it on invoke, so the
 * use case is obtained at the point of use.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import app.calls.usecase.SetNumberBlockedUseCase
import kotlin.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SetNumberBlockedProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Function0<SetNumberBlockedUseCase> {
    override fun invoke(): SetNumberBlockedUseCase {
        // A missing definition surfaces here as a Koin exception.
        return callbacks.getKoinScope().get(SetNumberBlockedUseCase::class, qualifier, function)
    }
}
