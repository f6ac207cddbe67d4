/*
 * Wires an ObserveAccountDataUseCase to the unqualified AccountApi binding in the calling scope,
 * producing a fresh instance each time Koin invokes it.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.ObserveAccountDataUseCase

import api.AccountApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class AuthorizationRequestFactory : (Scope, ParametersHolder) -> ObserveAccountDataUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ObserveAccountDataUseCase =
        ObserveAccountDataUseCase(scope.get(AccountApi::class, null, null))
}
