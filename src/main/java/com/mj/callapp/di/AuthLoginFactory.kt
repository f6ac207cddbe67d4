/*
 * Koin factory that builds a GetAccountTokenInteractor, ignoring call parameters and taking its
 * single dependency from the scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.GetAccountTokenInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AuthLoginFactory: Function2<Scope, ParametersHolder, GetAccountTokenInteractor> = { scope, _ ->
    GetAccountTokenInteractor(scope.get())
}
