/*
 * Supplies AccountDataUseCase instances to Koin; the parameters holder is ignored, so callers
 * cannot pass arguments through injection.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.AccountDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AuthTokenFactory: Function2<Scope, ParametersHolder, AccountDataUseCase> = { scope, _ ->
    AccountDataUseCase(scope.get())
}
