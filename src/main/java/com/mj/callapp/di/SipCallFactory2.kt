/*
 * Assembles a SipCallTerminator for Koin from three scope lookups, SipService,
 * RegisterSipInteractor and SipCommandExecutor, in that order, and ignores the parameters passed
 * in.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.sip.RegisterSipInteractor
import com.mj.callapp.domain.interactor.sip.SipCallTerminator
import com.mj.callapp.domain.util.SipCommandExecutor
import com.mj.callapp.domain.util.SipService
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SipCallFactory2 : Function2<Scope, ParametersHolder, SipCallTerminator> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SipCallTerminator =
        SipCallTerminator(
            scope.get(SipService::class, null, null),
            scope.get(RegisterSipInteractor::class, null, null),
            scope.get(SipCommandExecutor::class, null, null)
        )
}
