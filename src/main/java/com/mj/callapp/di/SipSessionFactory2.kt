/*
 * Builds a PushTokenSipRegistration for Koin from four scope lookups: SipService,
 * RegisterSipInteractor, GetPushTokenUseCase and SipCommandExecutor. RegisterSipInteractor is
 * itself resolved through Koin, so its own definition must be reachable from this scope.
 */
package com.mj.callapp.di

import app.push.GetPushTokenUseCase
import com.mj.callapp.domain.interactor.sip.PushTokenSipRegistration
import com.mj.callapp.domain.interactor.sip.RegisterSipInteractor
import com.mj.callapp.domain.util.SipCommandExecutor
import com.mj.callapp.domain.util.SipService
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SipSessionFactory2 : Function2<Scope, ParametersHolder, PushTokenSipRegistration> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PushTokenSipRegistration =
        PushTokenSipRegistration(
            scope.get(SipService::class, null, null),
            scope.get(RegisterSipInteractor::class, null, null),
            scope.get(GetPushTokenUseCase::class, null, null),
            scope.get(SipCommandExecutor::class, null, null)
        )
}
