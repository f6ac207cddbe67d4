/*
 * Builds SignOutUseCase from three collaborators, the reset-application, logout API and SIP
 * unregistration use cases, each resolved through get().
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.SignOutUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SignOutUseCaseDefinition: Scope.(ParametersHolder) -> SignOutUseCase = {
    SignOutUseCase(
        resetApplicationUseCase = get(),
        logoutApiUseCase = get(),
        unregisterSipUseCase = get(),
    )
}
