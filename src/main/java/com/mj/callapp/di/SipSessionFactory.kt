/*
 * Koin definition function that builds a GetMissedCallCountUseCase, resolving its calls repository
 * from the given scope.
 */
package com.mj.callapp.di

import app.calls.usecase.GetMissedCallCountUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SipSessionFactory : Function2<Scope, ParametersHolder, GetMissedCallCountUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetMissedCallCountUseCase {
        // Koin infers the repository type from the parameter and throws if the scope cannot
        // provide it.
        return GetMissedCallCountUseCase(
            callsRepository = p1.get()
        )
    }
}
