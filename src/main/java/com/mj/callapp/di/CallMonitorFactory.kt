/*
 * Constructs a CallStateUpdater from a single scope lookup; Koin fails the call if no matching
 * definition is registered.
 */
package com.mj.callapp.di

import app.datasource.CallStateUpdater
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CallMonitorFactory: Function2<Scope, ParametersHolder, CallStateUpdater> = { scope, _ ->
    CallStateUpdater(scope.get())
}
