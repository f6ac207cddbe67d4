/*
 * Koin definition function that creates a CallRepository, resolving the service it wraps from the
 * calling scope.
 */
package com.mj.callapp.di

import repository.CallRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CallRepositoryFactory :
    Function2<Scope, ParametersHolder, CallRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CallRepository {
        // Koin fetches the service by its declared parameter type and throws if none is defined.
        return CallRepository(
            service = p1.get()
        )
    }
}
