/*
 * Returns a Koin definition that builds RegistrationUseCase, resolving both of its repository
 * arguments by type from the calling scope via get().
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.RegistrationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun authorizationLoginInteractorDefinition(): Scope.(ParametersHolder) -> RegistrationUseCase = {
    RegistrationUseCase(registrationRepository = get(), accountDataRepository = get())
}
