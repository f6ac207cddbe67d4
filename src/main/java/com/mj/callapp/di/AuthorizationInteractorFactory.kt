/*
 * Creates a SignUpPhoneNumbersInteractor for Koin, fetching its single constructor argument from
 * the scope by inferred type and leaving the parameters unused.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.SignUpPhoneNumbersInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthorizationInteractorFactory : (Scope, ParametersHolder) -> SignUpPhoneNumbersInteractor {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = SignUpPhoneNumbersInteractor(
        scope.get(),
    )
}
