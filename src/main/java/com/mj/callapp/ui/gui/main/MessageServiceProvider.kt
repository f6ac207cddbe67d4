/*
 * Each call to invoke looks up PurchaseSmsUseCase in the Koin scope taken from the wrapped
 * component and returns it untyped, forwarding the optional qualifier and parameters.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import com.mj.callapp.domain.interactor.message.PurchaseSmsUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MessageServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any? {
    override fun invoke(): Any? = callbacks.getKoinScope()
        .get(PurchaseSmsUseCase::class, qualifier, parameters)
}
