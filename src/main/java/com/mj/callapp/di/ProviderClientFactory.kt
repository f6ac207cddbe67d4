/*
 * Produces an IsDatabaseSetUseCase for Koin, resolving its single constructor argument from the
 * scope, with parameters unused.
 */
package com.mj.callapp.di

import app.usecase.IsDatabaseSetUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProviderClientFactory : (Scope, ParametersHolder) -> IsDatabaseSetUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = IsDatabaseSetUseCase(scope.get())
}
