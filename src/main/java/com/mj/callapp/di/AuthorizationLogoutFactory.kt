/*
 * Builds a SubscriptionsUseCase around the scope's default AccountApi; the ParametersHolder
 * argument is not used, so every call resolves identically.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.SubscriptionsUseCase

import api.AccountApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class AuthorizationLogoutFactory : (Scope, ParametersHolder) -> SubscriptionsUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubscriptionsUseCase =
        SubscriptionsUseCase(scope.get(AccountApi::class, null, null))
}
