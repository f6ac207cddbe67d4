/*
 * Supplies Koin with a GetUnheardVoicemailCounterUseCase built on the VoicemailApi from the
 * requesting scope, and ignores the parameters passed in.
 */
package com.mj.callapp.di

import api.VoicemailApi
import com.mj.callapp.domain.interactor.voicemail.GetUnheardVoicemailCounterUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VoicemailInteractorFactory3 : Function2<Scope, ParametersHolder, GetUnheardVoicemailCounterUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUnheardVoicemailCounterUseCase =
        GetUnheardVoicemailCounterUseCase(
            scope.get(VoicemailApi::class, null, null)
        )
}
