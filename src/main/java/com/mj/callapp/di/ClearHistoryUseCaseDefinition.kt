/*
 * Koin definition creating ClearHistoryUseCase over the messages repository that get() resolves
 * from the scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.message.ClearHistoryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ClearHistoryUseCaseDefinition: Scope.(ParametersHolder) -> ClearHistoryUseCase = {
    ClearHistoryUseCase(messagesRepository = get())
}
