/*
 * Returns a Koin definition that creates GetUnreadCountUseCase, taking callsRepository from the
 * scope when resolved.
 */
package com.mj.callapp.di

import app.calls.usecase.GetUnreadCountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun helperWrapperDefinition(): Scope.(ParametersHolder) -> GetUnreadCountUseCase = {
    GetUnreadCountUseCase(callsRepository = get())
}
