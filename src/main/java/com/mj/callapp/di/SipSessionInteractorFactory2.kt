/*
 * Builds a RegisterSipInteractor on top of the scope's BaseRegisterSipUseCase binding.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.sip.BaseRegisterSipUseCase
import com.mj.callapp.domain.interactor.sip.RegisterSipInteractor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class SipSessionInteractorFactory2 : (Scope, ParametersHolder) -> RegisterSipInteractor {
    /**
     * Looks up the unqualified definition with no parameters; if BaseRegisterSipUseCase cannot be
     * resolved, Koin throws.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RegisterSipInteractor =
        RegisterSipInteractor(scope.get(BaseRegisterSipUseCase::class, null, null))
}
