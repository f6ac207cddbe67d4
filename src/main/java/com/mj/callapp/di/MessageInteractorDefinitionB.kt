/*
 * Supplies Koin with a SendConfirmationUseCase, resolving its single constructor dependency from
 * the scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.message.SendConfirmationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageInteractorDefinitionB : Function2<Scope, ParametersHolder, SendConfirmationUseCase> {
    /**
     * Passed parameters are unused, so every instance gets its dependency from the scope alone.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = SendConfirmationUseCase(scope.get())
}
