/*
 * Koin definition function that builds an AccountNumbersUseCase, taking its single dependency from
 * the scope that invokes it.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.AccountNumbersUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthorizationCredentialsInteractorFactory :
    Function2<Scope, ParametersHolder, AccountNumbersUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AccountNumbersUseCase {
        // Each call constructs a fresh instance, so nothing is cached in this object.
        return AccountNumbersUseCase(
            accountDataRepository = p1.get()
        )
    }
}
