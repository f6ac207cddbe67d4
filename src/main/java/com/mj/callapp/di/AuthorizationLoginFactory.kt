/*
 * Supplies Koin with an ObserveSipCredentialsUseCase backed by the SipCredentialsApi found in the
 * current scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.ObserveSipCredentialsUseCase

import api.SipCredentialsApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class AuthorizationLoginFactory : (Scope, ParametersHolder) -> ObserveSipCredentialsUseCase {
    /**
     * Uses the unqualified binding with no parameters, so a missing definition makes the lookup
     * throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ObserveSipCredentialsUseCase =
        ObserveSipCredentialsUseCase(scope.get(SipCredentialsApi::class, null, null))
}
