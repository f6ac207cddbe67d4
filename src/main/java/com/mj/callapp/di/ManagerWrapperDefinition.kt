/*
 * Returns a Koin definition that creates UpdateCallSentTimeUseCase, with callsRepository resolved
 * by type from the scope.
 */
package com.mj.callapp.di

import app.calls.usecase.UpdateCallSentTimeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun managerWrapperDefinition(): Scope.(ParametersHolder) -> UpdateCallSentTimeUseCase = {
    UpdateCallSentTimeUseCase(callsRepository = get())
}
