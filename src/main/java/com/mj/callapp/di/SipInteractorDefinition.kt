/*
 * Builds a SipCallHangup for Koin, taking both of its constructor dependencies from the scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.sip.SipCallHangup
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SipInteractorDefinition : Function2<Scope, ParametersHolder, SipCallHangup> {
    /**
     * The two get() calls resolve by their respective parameter types, and the parameters are
     * ignored.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = SipCallHangup(scope.get(), scope.get())
}
