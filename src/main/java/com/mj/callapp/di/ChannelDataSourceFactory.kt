/*
 * Koin definition lambda that builds a CurrentCallByIdProvider from the CallRepository found in
 * the invoking scope.
 */
package com.mj.callapp.di

import api.CallRepository
import app.datasource.CurrentCallByIdProvider
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChannelDataSourceFactory: Lambda<CurrentCallByIdProvider>(2), Function2<Scope, ParametersHolder, CurrentCallByIdProvider> {
    /**
     * The unqualified lookup resolves the default CallRepository binding, and a new provider wraps
     * it on each invoke.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = CurrentCallByIdProvider(
        scope.get(
            CallRepository::class,
            null,
            null
        )
    )
}
