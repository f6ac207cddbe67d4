/*
 * Creates a DeleteMessageUseCase for Koin, taking its one constructor argument from the scope by
 * inferred type, and ignores the parameters.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.message.DeleteMessageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageSenderInteractorFactory : (Scope, ParametersHolder) -> DeleteMessageUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        DeleteMessageUseCase(scope.get())
}
