/*
 * Constructs a ToggleCallStateInteractor for Koin, resolving both constructor arguments from the
 * scope by their declared types, and does not read the parameters.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.sip.ToggleCallStateInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SipSessionInteractorFactory : (Scope, ParametersHolder) -> ToggleCallStateInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ToggleCallStateInteractor(
        scope.get(),
        scope.get(),
    )
}
