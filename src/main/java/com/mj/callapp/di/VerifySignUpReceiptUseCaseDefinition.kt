/*
 * Internal Koin definition, limited to this module, that builds VerifySignUpReceiptUseCase on the
 * sign-up repository resolved by get().
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.VerifySignUpReceiptUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val VerifySignUpReceiptUseCaseDefinition: Scope.(ParametersHolder) -> VerifySignUpReceiptUseCase = {
    VerifySignUpReceiptUseCase(
        signUpRepository = get(),
    )
}
