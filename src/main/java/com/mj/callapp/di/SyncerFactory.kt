/*
 * Provides Koin with a ClearAllCallsUseCase built from the CallLogApi in the requesting scope, and
 * never reads the caller's parameters.
 */
package com.mj.callapp.di

import api.CallLogApi
import app.calls.usecase.ClearAllCallsUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SyncerFactory : Function2<Scope, ParametersHolder, ClearAllCallsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClearAllCallsUseCase =
        ClearAllCallsUseCase(
            scope.get(CallLogApi::class, null, null)
        )
}
