/*
 * Koin definition function that builds an UnregisterSipInteractor around a SIP service wrapper
 * taken from the scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.sip.UnregisterSipInteractor
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SipInteractorFactory : Function2<Scope, ParametersHolder, UnregisterSipInteractor> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UnregisterSipInteractor {
        // The wrapper is resolved at call time and must already be registered, or Koin throws.
        return UnregisterSipInteractor(
            sipServiceWrapper = p1.get()
        )
    }
}
