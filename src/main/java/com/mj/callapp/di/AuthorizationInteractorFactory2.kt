/*
 * Creates a new RefreshTokenUseCase2 on each invocation, wired to the scope's default PurchaseApi
 * binding; parameters passed to the factory are ignored.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.RefreshTokenUseCase2

import api.PurchaseApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class AuthorizationInteractorFactory2 : (Scope, ParametersHolder) -> RefreshTokenUseCase2 {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RefreshTokenUseCase2 =
        RefreshTokenUseCase2(scope.get(PurchaseApi::class, null, null))
}
