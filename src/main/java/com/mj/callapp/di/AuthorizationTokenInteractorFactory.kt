/*
 * Koin definition function that creates a CallsScreenToggleUseCase, resolving its calls repository
 * from the given scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.CallsScreenToggleUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthorizationTokenInteractorFactory :
    Function2<Scope, ParametersHolder, CallsScreenToggleUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CallsScreenToggleUseCase {
        // Resolution is by the constructor parameter's type, so a missing definition fails here
        // when the use case is requested.
        return CallsScreenToggleUseCase(
            callsRepository = p1.get()
        )
    }
}
