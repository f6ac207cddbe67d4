/*
 * Creates a GetCallStatusUseCase backed by the default CallLogApi in the scope, with no injection
 * parameters used.
 */
package com.mj.callapp.di

import api.CallLogApi

import app.calls.usecase.GetCallStatusUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class RegistrationAdapterFactory : (Scope, ParametersHolder) -> GetCallStatusUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetCallStatusUseCase =
        GetCallStatusUseCase(scope.get(CallLogApi::class, null, null))
}
