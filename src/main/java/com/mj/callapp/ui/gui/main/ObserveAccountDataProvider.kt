/*
 * Function0 wrapper around Koin that yields ObserveAccountDataUseCase from the scope tied to the
 * stored ComponentCallbacks, applying the optional qualifier and parameter factory.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import com.mj.callapp.domain.interactor.authorization.ObserveAccountDataUseCase
import kotlin.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ObserveAccountDataProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Function0<ObserveAccountDataUseCase> {
    override fun invoke(): ObserveAccountDataUseCase {
        // The lookup happens on every invocation, and any caching is left to the Koin definition.
        return callbacks.getKoinScope().get(ObserveAccountDataUseCase::class, qualifier, function)
    }
}
