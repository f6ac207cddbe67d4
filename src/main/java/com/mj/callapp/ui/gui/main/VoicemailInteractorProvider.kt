/*
 * Each call to invoke resolves GetUnheardVoicemailCounterUseCase from the Koin scope taken from
 * the given component and returns it as Any?. The same qualifier and parameters are forwarded on
 * every call.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import com.mj.callapp.domain.interactor.voicemail.GetUnheardVoicemailCounterUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class VoicemailInteractorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any? {
    override fun invoke(): Any? = callbacks.getKoinScope().get(
        GetUnheardVoicemailCounterUseCase::class, qualifier, parameters,
    )
}
