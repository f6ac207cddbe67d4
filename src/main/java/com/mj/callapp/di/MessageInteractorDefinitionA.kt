/*
 * Builds a ClearDraftsUseCase for Koin, taking its one dependency from the resolving scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.message.ClearDraftsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageInteractorDefinitionA : Function2<Scope, ParametersHolder, ClearDraftsUseCase> {
    /**
     * The dependency is resolved by inferred type, and the passed parameters are ignored.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = ClearDraftsUseCase(scope.get())
}
