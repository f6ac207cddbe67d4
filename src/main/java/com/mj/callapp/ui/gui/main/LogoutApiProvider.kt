/*
 * Defers retrieval of LogoutApiUseCase from the Android component's Koin scope until invoke, with
 * the qualifier and parameter factory fixed at construction.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import com.mj.callapp.domain.interactor.authorization.LogoutApiUseCase
import kotlin.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LogoutApiProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Function0<LogoutApiUseCase> {
    override fun invoke(): LogoutApiUseCase {
        // Each call performs a new lookup, and Koin's failure propagates if the type is not
        // defined.
        return callbacks.getKoinScope().get(LogoutApiUseCase::class, qualifier, function)
    }
}
