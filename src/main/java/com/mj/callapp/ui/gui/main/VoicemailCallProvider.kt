/*
 * Each call to invoke looks up RemoveVoicemailByPositionUseCase in the Koin scope taken from the
 * wrapped component and returns it untyped. The optional qualifier and parameters are passed
 * through every time.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import com.mj.callapp.domain.interactor.voicemail.RemoveVoicemailByPositionUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class VoicemailCallProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any? {
    override fun invoke(): Any? = callbacks.getKoinScope()
        .get(RemoveVoicemailByPositionUseCase::class, qualifier, parameters)
}
