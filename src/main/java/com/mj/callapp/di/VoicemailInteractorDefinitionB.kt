/*
 * Builds a DeleteAllVoicemailsUseCase for Koin, resolving its one dependency from the scope it is
 * requested in.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.voicemail.DeleteAllVoicemailsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VoicemailInteractorDefinitionB : Function2<Scope, ParametersHolder, DeleteAllVoicemailsUseCase> {
    /**
     * The dependency type is taken from the constructor, and any passed parameters are ignored.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = DeleteAllVoicemailsUseCase(scope.get())
}
