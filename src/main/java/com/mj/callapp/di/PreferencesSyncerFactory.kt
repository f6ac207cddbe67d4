/*
 * Provides Koin with a GetRecentCallUseCase built from the CallLogApi in the requesting scope, and
 * does not consult the parameters argument.
 */
package com.mj.callapp.di

import api.CallLogApi
import app.calls.usecase.GetRecentCallUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PreferencesSyncerFactory : Function2<Scope, ParametersHolder, GetRecentCallUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetRecentCallUseCase =
        GetRecentCallUseCase(scope.get(CallLogApi::class, null, null))
}
