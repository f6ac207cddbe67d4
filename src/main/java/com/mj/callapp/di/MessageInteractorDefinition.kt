/*
 * Returns a Koin definition that constructs SaveDraftMessageUseCase, whose messagesRepository
 * comes from the scope via get().
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.message.SaveDraftMessageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun messageInteractorDefinition(): Scope.(ParametersHolder) -> SaveDraftMessageUseCase = {
    SaveDraftMessageUseCase(messagesRepository = get())
}
