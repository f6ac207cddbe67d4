/*
 * Koin definition function that creates a SendCallEventInteractor, resolving its SIP service
 * wrapper from the invoking scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.sip.SendCallEventInteractor
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SipRegistrationInteractorFactory :
    Function2<Scope, ParametersHolder, SendCallEventInteractor> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SendCallEventInteractor {
        // Each call builds a new interactor, with the wrapper resolved by its declared type.
        return SendCallEventInteractor(
            sipServiceWrapper = p1.get()
        )
    }
}
