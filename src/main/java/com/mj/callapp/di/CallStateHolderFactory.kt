/*
 * Builds a CurrentCallsProvider, resolving its only constructor dependency from the Koin scope by
 * the declared parameter type.
 */
package com.mj.callapp.di

import app.datasource.CurrentCallsProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CallStateHolderFactory: Function2<Scope, ParametersHolder, CurrentCallsProvider> = { scope, _ ->
    CurrentCallsProvider(scope.get())
}
