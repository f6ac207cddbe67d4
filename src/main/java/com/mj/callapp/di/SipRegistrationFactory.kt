/*
 * Creates a RegisterSipWithTokenInteractor by resolving BaseRegisterSipUseCase from the current
 * scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.sip.BaseRegisterSipUseCase
import com.mj.callapp.domain.interactor.sip.RegisterSipWithTokenInteractor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class SipRegistrationFactory : (Scope, ParametersHolder) -> RegisterSipWithTokenInteractor {
    /**
     * The dependency is another use case, so its own definition must be resolvable in the same
     * scope; the parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RegisterSipWithTokenInteractor =
        RegisterSipWithTokenInteractor(scope.get(BaseRegisterSipUseCase::class, null, null))
}
