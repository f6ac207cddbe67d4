/*
 * Builds a SendSipMessageUseCase for Koin from two dependencies, each looked up in the scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.message.SendSipMessageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageInteractorDefinitionC : Function2<Scope, ParametersHolder, SendSipMessageUseCase> {
    /**
     * Each get() resolves by its own parameter's type. Both must be registered or the build fails.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = SendSipMessageUseCase(scope.get(), scope.get())
}
