/*
 * Each call to invoke looks up ClearDraftsUseCase in the Koin scope taken from the given component
 * and returns it untyped. The optional qualifier and parameters are passed through on every call.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import com.mj.callapp.domain.interactor.message.ClearDraftsUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MessageHistoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any? {
    override fun invoke(): Any? = callbacks.getKoinScope()
        .get(ClearDraftsUseCase::class, qualifier, parameters)
}
