/*
 * Produces a SetCallHoldInteractor for Koin, resolving its one constructor argument from the scope
 * by inferred type, with parameters unused.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.sip.SetCallHoldInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SipStatusInteractorFactory : (Scope, ParametersHolder) -> SetCallHoldInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        SetCallHoldInteractor(scope.get())
}
