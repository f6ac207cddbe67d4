/*
 * Constructs an AddUserUseCase for Koin from one dependency looked up in the scope by type, and
 * ignores the parameters.
 */
package com.mj.callapp.di

import app.usecase.AddUserUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProviderServiceFactory : (Scope, ParametersHolder) -> AddUserUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = AddUserUseCase(
        scope.get(),
    )
}
