/*
 * Produces a GetMessagesUseCase from the scope's unqualified MessageApi, ignoring the
 * ParametersHolder Koin passes in.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.message.GetMessagesUseCase

import api.MessageApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class MessageSyncFactory : (Scope, ParametersHolder) -> GetMessagesUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetMessagesUseCase =
        GetMessagesUseCase(scope.get(MessageApi::class, null, null))
}
