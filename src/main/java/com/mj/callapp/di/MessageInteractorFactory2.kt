/*
 * Koin definition function that builds a CountMessagesUseCase, resolving its repository from the
 * scope it receives.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.message.CountMessagesUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageInteractorFactory2 : Function2<Scope, ParametersHolder, CountMessagesUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): CountMessagesUseCase {
        // Each invocation constructs a new use case, and its repository is resolved by the
        // declared parameter type.
        return CountMessagesUseCase(
            repo = scope.get(),
        )
    }
}
