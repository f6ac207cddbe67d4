/*
 * Builds a ClearRecentCallsUseCase for Koin around the CallLogApi resolved from the requesting
 * scope, and ignores any parameters passed in.
 */
package com.mj.callapp.di

import api.CallLogApi
import app.calls.usecase.ClearRecentCallsUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileSyncerFactory : Function2<Scope, ParametersHolder, ClearRecentCallsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClearRecentCallsUseCase =
        ClearRecentCallsUseCase(
            scope.get(CallLogApi::class, null, null)
        )
}
