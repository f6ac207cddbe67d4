/*
 * Returns a Koin definition that builds GetCallByIdUseCase from a callsRepository resolved from
 * the scope.
 */
package com.mj.callapp.di

import app.calls.usecase.GetCallByIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun managerBinderDefinition(): Scope.(ParametersHolder) -> GetCallByIdUseCase = {
    GetCallByIdUseCase(callsRepository = get())
}
