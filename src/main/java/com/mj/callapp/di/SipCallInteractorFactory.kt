/*
 * Builds a HangUpAndReregisterInteractor for Koin by resolving its four constructor arguments from
 * the scope, each by that argument's declared type, and ignores the parameters.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.sip.HangUpAndReregisterInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SipCallInteractorFactory : (Scope, ParametersHolder) -> HangUpAndReregisterInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = HangUpAndReregisterInteractor(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )
}
