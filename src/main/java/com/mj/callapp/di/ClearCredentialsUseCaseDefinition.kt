/*
 * Creates a ClearCredentialsUseCase, with get() resolving its credentials repository by type from
 * the Koin scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.ClearCredentialsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ClearCredentialsUseCaseDefinition: Scope.(ParametersHolder) -> ClearCredentialsUseCase = {
    ClearCredentialsUseCase(credentialsRepository = get())
}
