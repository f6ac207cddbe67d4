/*
 * Returns a Koin definition that constructs SignUpWithAreaCodeInteractor, taking its
 * signUpRepository from the current scope through get().
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.SignUpWithAreaCodeInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun authorizationInteractorDefinition(): Scope.(ParametersHolder) -> SignUpWithAreaCodeInteractor = {
    SignUpWithAreaCodeInteractor(signUpRepository = get())
}
