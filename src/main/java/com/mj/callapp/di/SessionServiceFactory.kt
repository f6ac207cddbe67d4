/*
 * Koin definition function that builds a SetCallAcceptedUseCase, resolving its calls repository
 * from the scope passed in.
 */
package com.mj.callapp.di

import app.calls.usecase.SetCallAcceptedUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionServiceFactory : Function2<Scope, ParametersHolder, SetCallAcceptedUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SetCallAcceptedUseCase {
        // Koin resolves the repository by type and throws if no matching definition is registered.
        return SetCallAcceptedUseCase(
            callsRepository = p1.get()
        )
    }
}
