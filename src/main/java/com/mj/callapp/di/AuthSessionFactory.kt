/*
 * Creates a ValidateReceiptUseCase each time the lambda runs, filling its one constructor argument
 * with what the scope resolves for that type.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.ValidateReceiptUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AuthSessionFactory: Function2<Scope, ParametersHolder, ValidateReceiptUseCase> = { scope, _ ->
    ValidateReceiptUseCase(scope.get())
}
