/*
 * Koin definition lambda that builds a ClearCallHistoryUseCase from the CallLogApi resolved in the
 * scope it is invoked with.
 */
package com.mj.callapp.di

import api.CallLogApi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.calls.usecase.ClearCallHistoryUseCase

internal object CallGatewayFactory: Lambda<ClearCallHistoryUseCase>(2), Function2<Scope, ParametersHolder, ClearCallHistoryUseCase> {
    /**
     * Each invoke constructs a new use case; a missing CallLogApi definition makes the Koin lookup
     * throw rather than supply null.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ClearCallHistoryUseCase(
        scope.get(
            CallLogApi::class,
            null,
            null
        )
    )
}
