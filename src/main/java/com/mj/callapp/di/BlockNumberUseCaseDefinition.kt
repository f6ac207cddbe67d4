/*
 * Koin definition that creates a BlockNumberUseCase, taking its blocked-numbers API from the
 * scope.
 */
package com.mj.callapp.di

import blocking.BlockNumberUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val BlockNumberUseCaseDefinition: Scope.(ParametersHolder) -> BlockNumberUseCase = {
    BlockNumberUseCase(
        blockedNumbersApi = get(),
    )
}
