/*
 * Returns a Koin definition that builds SignUpUseCase, resolving its signUpRepository from the
 * scope by type.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.SignUpUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun authorizationInteractorBinderDefinition(): Scope.(ParametersHolder) -> SignUpUseCase = {
    SignUpUseCase(signUpRepository = get())
}
