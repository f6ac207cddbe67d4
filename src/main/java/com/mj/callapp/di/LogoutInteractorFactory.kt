/*
 * Builds an AgreementUrlUseCase for Koin from one scope-resolved dependency, and never reads the
 * parameters holder.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.AgreementUrlUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LogoutInteractorFactory : (Scope, ParametersHolder) -> AgreementUrlUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = AgreementUrlUseCase(scope.get())
}
