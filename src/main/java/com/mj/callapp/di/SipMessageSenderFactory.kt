/*
 * Creates a SipReadySource for Koin from one scope-resolved dependency, leaving the parameters
 * holder unused.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.sip.SipReadySource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SipMessageSenderFactory : (Scope, ParametersHolder) -> SipReadySource {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = SipReadySource(scope.get())
}
