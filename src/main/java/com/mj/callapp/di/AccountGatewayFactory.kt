/*
 * Koin definition lambda of arity two that builds a CurrentCallsObservable around the
 * CallRepository resolved from the calling scope.
 */
package com.mj.callapp.di

import api.CallRepository
import app.datasource.CurrentCallsObservable
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountGatewayFactory: Lambda<CurrentCallsObservable>(2), Function2<Scope, ParametersHolder, CurrentCallsObservable> {
    /**
     * The lookup passes no qualifier or parameters, and Koin throws if the scope has no
     * CallRepository definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = CurrentCallsObservable(
        scope.get(
            CallRepository::class,
            null,
            null
        )
    )
}
