/*
 * Hands Koin a GetSipCredentialsUseCase built on the scope's default SipCredentialsApi; injection
 * parameters are accepted but never read.
 */
package com.mj.callapp.di

import api.SipCredentialsApi

import com.mj.callapp.domain.interactor.authorization.GetSipCredentialsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class AuthorizationSessionFactory : (Scope, ParametersHolder) -> GetSipCredentialsUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSipCredentialsUseCase =
        GetSipCredentialsUseCase(scope.get(SipCredentialsApi::class, null, null))
}
