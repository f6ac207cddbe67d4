/*
 * Returns a Koin definition that constructs AddCallRecordUseCase using a callsRepository taken
 * from the scope.
 */
package com.mj.callapp.di

import app.calls.usecase.AddCallRecordUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun serviceWrapperDefinition(): Scope.(ParametersHolder) -> AddCallRecordUseCase = {
    AddCallRecordUseCase(callsRepository = get())
}
