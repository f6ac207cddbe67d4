/*
 * Each call to invoke resolves RegisterSipInteractor from the Koin scope taken from the wrapped
 * component and returns it as Any?. The stored qualifier and parameters are forwarded on every
 * call.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import com.mj.callapp.domain.interactor.sip.RegisterSipInteractor
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SipInteractorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any? {
    override fun invoke(): Any? = callbacks.getKoinScope()
        .get(RegisterSipInteractor::class, qualifier, parameters)
}
