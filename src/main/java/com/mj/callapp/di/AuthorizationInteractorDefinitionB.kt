/*
 * Builds a CallsStatusUseCase for Koin, pulling its one constructor dependency out of the scope it
 * is resolved in.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.CallsStatusUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthorizationInteractorDefinitionB : Function2<Scope, ParametersHolder, CallsStatusUseCase> {
    /**
     * The ParametersHolder is ignored, so callers cannot override the injected dependency.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = CallsStatusUseCase(scope.get())
}
