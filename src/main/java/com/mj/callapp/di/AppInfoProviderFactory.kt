/*
 * Builds an AudioEventSource for Koin, resolving its one constructor argument from the scope by
 * type.
 */
package com.mj.callapp.di

import app.adapter.AudioEventSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AppInfoProviderFactory: Function2<Scope, ParametersHolder, AudioEventSource> = { scope, _ ->
    AudioEventSource(scope.get())
}
