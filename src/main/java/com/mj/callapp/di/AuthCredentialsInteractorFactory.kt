/*
 * Builds a ClearAuthorizationUseCase for Koin by resolving its one constructor dependency from the
 * scope, and ignores the parameters holder.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.ClearAuthorizationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthCredentialsInteractorFactory : (Scope, ParametersHolder) -> ClearAuthorizationUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ClearAuthorizationUseCase(
        scope.get()
    )
}
