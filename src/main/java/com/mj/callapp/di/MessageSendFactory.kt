/*
 * Builds a GetMessagesByDidUseCase around the MessageApi resolved from the calling scope, one new
 * instance per invocation.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.message.GetMessagesByDidUseCase

import api.MessageApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class MessageSendFactory : (Scope, ParametersHolder) -> GetMessagesByDidUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetMessagesByDidUseCase =
        GetMessagesByDidUseCase(scope.get(MessageApi::class, null, null))
}
