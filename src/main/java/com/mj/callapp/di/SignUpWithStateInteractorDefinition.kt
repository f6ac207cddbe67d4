/*
 * Koin definition that creates SignUpWithStateInteractor, giving it the sign-up repository
 * resolved by type from the scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.SignUpWithStateInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SignUpWithStateInteractorDefinition: Scope.(ParametersHolder) -> SignUpWithStateInteractor = {
    SignUpWithStateInteractor(
        signUpRepository = get(),
    )
}
