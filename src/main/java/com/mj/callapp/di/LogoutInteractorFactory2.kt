/*
 * Koin definition lambda that builds a GetAccountContactsInteractor around the scope's AccountApi.
 */
package com.mj.callapp.di

import api.AccountApi
import com.mj.callapp.domain.interactor.authorization.GetAccountContactsInteractor
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LogoutInteractorFactory2: Lambda<GetAccountContactsInteractor>(2), Function2<Scope, ParametersHolder, GetAccountContactsInteractor> {
    /**
     * This uses the same unqualified AccountApi lookup as GetAccountListInteractor, so both
     * interactors share one instance only when that binding is a single.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetAccountContactsInteractor(
        scope.get(
            AccountApi::class,
            null,
            null
        )
    )
}
