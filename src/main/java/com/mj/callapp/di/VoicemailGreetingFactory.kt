/*
 * Builds a MarkAllVoicemailAsHeardUseCase for Koin from the VoicemailApi resolved in the
 * requesting scope, without reading the parameters passed in.
 */
package com.mj.callapp.di

import api.VoicemailApi
import com.mj.callapp.domain.interactor.voicemail.MarkAllVoicemailAsHeardUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VoicemailGreetingFactory : Function2<Scope, ParametersHolder, MarkAllVoicemailAsHeardUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MarkAllVoicemailAsHeardUseCase =
        MarkAllVoicemailAsHeardUseCase(
            scope.get(VoicemailApi::class, null, null)
        )
}
