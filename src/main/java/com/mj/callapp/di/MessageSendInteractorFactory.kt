/*
 * Koin definition lambda that builds a ClearMessagesUseCase from the MessageApi resolved in the
 * invoking scope.
 */
package com.mj.callapp.di

import api.MessageApi
import com.mj.callapp.domain.interactor.message.ClearMessagesUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageSendInteractorFactory: Lambda<ClearMessagesUseCase>(2), Function2<Scope, ParametersHolder, ClearMessagesUseCase> {
    /**
     * This uses the same unqualified MessageApi lookup as SaveMessageUseCase, so both share one
     * instance only when that binding is a single.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ClearMessagesUseCase(
        scope.get(
            MessageApi::class,
            null,
            null
        )
    )
}
