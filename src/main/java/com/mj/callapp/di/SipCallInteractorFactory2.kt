/*
 * Koin definition function that creates an ObserveSipStateInteractor, resolving the SIP service
 * wrapper it wraps from the calling scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.sip.ObserveSipStateInteractor
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SipCallInteractorFactory2 :
    Function2<Scope, ParametersHolder, ObserveSipStateInteractor> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ObserveSipStateInteractor {
        // Koin fetches the wrapper by the constructor parameter's declared type, so that type must
        // be registered.
        return ObserveSipStateInteractor(
            sipServiceWrapper = p1.get()
        )
    }
}
