/*
 * Koin definition lambda that builds a SaveMessageUseCase from the MessageApi found in the
 * invoking scope.
 */
package com.mj.callapp.di

import api.MessageApi
import com.mj.callapp.domain.interactor.message.SaveMessageUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageCacheInteractorFactory: Lambda<SaveMessageUseCase>(2), Function2<Scope, ParametersHolder, SaveMessageUseCase> {
    /**
     * The lookup uses no qualifier or parameters, and Koin throws if MessageApi is not defined.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SaveMessageUseCase(scope.get(
        MessageApi::class, null, null))
}
