/*
 * Builds a RefreshTokenUseCase when Koin asks for one, taking its single dependency from the
 * requesting scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.RefreshTokenUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthorizationInteractorDefinitionA : Function2<Scope, ParametersHolder, RefreshTokenUseCase> {
    /**
     * The dependency's type is inferred from the constructor parameter. The passed parameters are
     * unused.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = RefreshTokenUseCase(scope.get())
}
