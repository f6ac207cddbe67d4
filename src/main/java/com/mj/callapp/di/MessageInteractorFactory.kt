/*
 * Constructs a MarkMessageReadUseCase for Koin, resolving its single dependency from the scope by
 * the constructor's parameter type, with parameters unused.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.message.MarkMessageReadUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageInteractorFactory : (Scope, ParametersHolder) -> MarkMessageReadUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = MarkMessageReadUseCase(
        scope.get()
    )
}
