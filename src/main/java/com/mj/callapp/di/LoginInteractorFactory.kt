/*
 * Produces an SmsNumbersInteractor for Koin, resolving its only constructor argument from the
 * scope by type, and does not read the parameters.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.SmsNumbersInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginInteractorFactory : (Scope, ParametersHolder) -> SmsNumbersInteractor {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = SmsNumbersInteractor(scope.get())
}
