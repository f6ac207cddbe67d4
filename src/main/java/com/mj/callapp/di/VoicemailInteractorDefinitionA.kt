/*
 * Builds a LoadVoicemailListSingleUseCase for Koin, filling its one constructor argument from the
 * resolving scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.voicemail.LoadVoicemailListSingleUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VoicemailInteractorDefinitionA : Function2<Scope, ParametersHolder, LoadVoicemailListSingleUseCase> {
    /**
     * The argument is found by type inference, and the parameters go unused.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = LoadVoicemailListSingleUseCase(scope.get())
}
