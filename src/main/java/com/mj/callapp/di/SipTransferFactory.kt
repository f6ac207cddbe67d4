/*
 * Creates an EndCallInteractor for Koin from the SipService, RegisterSipInteractor and
 * SipCommandExecutor resolved in the requesting scope, the same three types that SipCallTerminator
 * receives.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.sip.EndCallInteractor
import com.mj.callapp.domain.interactor.sip.RegisterSipInteractor
import com.mj.callapp.domain.util.SipCommandExecutor
import com.mj.callapp.domain.util.SipService
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SipTransferFactory : Function2<Scope, ParametersHolder, EndCallInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EndCallInteractor =
        EndCallInteractor(
            scope.get(SipService::class, null, null),
            scope.get(RegisterSipInteractor::class, null, null),
            scope.get(SipCommandExecutor::class, null, null)
        )
}
