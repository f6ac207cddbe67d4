/*
 * Koin definition producing EmailVerificationUseCase backed by the sign-up repository, which get()
 * looks up by type.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.EmailVerificationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val EmailVerificationUseCaseDefinition: Scope.(ParametersHolder) -> EmailVerificationUseCase = {
    EmailVerificationUseCase(signUpRepository = get())
}
