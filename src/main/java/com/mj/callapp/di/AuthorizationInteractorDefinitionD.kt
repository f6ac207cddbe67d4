/*
 * Supplies Koin with an AuthorizationCodeInteractor whose only constructor argument is resolved
 * from the current scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.AuthorizationCodeInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthorizationInteractorDefinitionD : Function2<Scope, ParametersHolder, AuthorizationCodeInteractor> {
    /**
     * Runs on each resolution, and any passed parameters are ignored.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = AuthorizationCodeInteractor(scope.get())
}
