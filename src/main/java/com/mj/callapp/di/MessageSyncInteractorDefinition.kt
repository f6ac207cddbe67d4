/*
 * Returns a Koin definition for SendTextMessageUseCase, which needs both messagesRepos and
 * sendMessageUseCase to be resolvable by type in the scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.message.SendTextMessageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun messageSyncInteractorDefinition(): Scope.(ParametersHolder) -> SendTextMessageUseCase = {
    SendTextMessageUseCase(messagesRepos = get(), sendMessageUseCase = get())
}
