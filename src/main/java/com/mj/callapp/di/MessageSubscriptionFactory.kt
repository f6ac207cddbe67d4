/*
 * Supplies a GetMessagesForDidUseCase wired to the default MessageApi binding.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.message.GetMessagesForDidUseCase

import api.MessageApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class MessageSubscriptionFactory : (Scope, ParametersHolder) -> GetMessagesForDidUseCase {
    /**
     * Resolution has no qualifier or parameters; a missing MessageApi definition makes Koin throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetMessagesForDidUseCase =
        GetMessagesForDidUseCase(scope.get(MessageApi::class, null, null))
}
