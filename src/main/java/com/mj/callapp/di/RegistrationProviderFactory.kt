/*
 * Builds an UpdateCallUseCase around the scope's unqualified CallLogApi binding, ignoring factory
 * parameters.
 */
package com.mj.callapp.di

import api.CallLogApi

import app.calls.usecase.UpdateCallUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class RegistrationProviderFactory : (Scope, ParametersHolder) -> UpdateCallUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateCallUseCase =
        UpdateCallUseCase(scope.get(CallLogApi::class, null, null))
}
