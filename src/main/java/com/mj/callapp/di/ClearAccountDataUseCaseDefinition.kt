/*
 * Koin definition for ClearAccountDataUseCase, whose account data repository is looked up by type
 * through get().
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.ClearAccountDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ClearAccountDataUseCaseDefinition: Scope.(ParametersHolder) -> ClearAccountDataUseCase = {
    ClearAccountDataUseCase(accountDataRepository = get())
}
