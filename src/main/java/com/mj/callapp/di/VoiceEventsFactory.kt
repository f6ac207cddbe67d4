/*
 * Builds a ClearUnreadCallsUseCase for Koin, filling its single constructor argument from the
 * scope and dropping call parameters.
 */
package com.mj.callapp.di

import app.calls.usecase.ClearUnreadCallsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val VoiceEventsFactory: Function2<Scope, ParametersHolder, ClearUnreadCallsUseCase> = { scope, _ ->
    ClearUnreadCallsUseCase(scope.get())
}
