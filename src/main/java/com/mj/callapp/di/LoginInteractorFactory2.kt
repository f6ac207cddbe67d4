/*
 * Koin definition lambda that builds a GetAccountListInteractor from the AccountApi resolved in
 * the invoking scope.
 */
package com.mj.callapp.di

import api.AccountApi
import com.mj.callapp.domain.interactor.authorization.GetAccountListInteractor
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginInteractorFactory2: Lambda<GetAccountListInteractor>(2), Function2<Scope, ParametersHolder, GetAccountListInteractor> {
    /**
     * The AccountApi lookup is unqualified, and Koin throws instead of passing null when no
     * matching definition is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetAccountListInteractor(
        scope.get(
            AccountApi::class,
            null,
            null
        )
    )
}
