/*
 * Koin definition lambda that builds a StartOutgoingCall from four dependencies, each resolved
 * from the invoking scope without a qualifier or parameters.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.sip.StartOutgoingCall
import com.mj.callapp.domain.util.GenericSipCommandExecutor
import com.mj.callapp.domain.util.SipService
import app.datasource.CurrentCallSaver
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.calls.usecase.UpdateCallUseCase

internal object SipCallInteractorFactory3: Lambda<StartOutgoingCall>(2), Function2<Scope, ParametersHolder, StartOutgoingCall> {
    /**
     * The arguments are positional and evaluate left to right: SipService, CurrentCallSaver,
     * UpdateCallUseCase, then GenericSipCommandExecutor. Their order must follow the constructor,
     * and the first lookup that fails throws before the later ones run.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = StartOutgoingCall(
        scope.get(
            SipService::class,
            null,
            null
        ),
        scope.get(
            CurrentCallSaver::class,
            null,
            null
        ),
        scope.get(
            UpdateCallUseCase::class,
            null,
            null
        ),
        scope.get(
            GenericSipCommandExecutor::class,
            null,
            null
        )
    )
}
