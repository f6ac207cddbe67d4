/*
 * Koin definition function that builds a LogsSource, taking its logs repository from the scope
 * passed in.
 */
package com.mj.callapp.di

import app.logs.LogsSource
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CallServiceFactory : Function2<Scope, ParametersHolder, LogsSource> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LogsSource {
        // A new LogsSource is built on every call; nothing is cached here.
        return LogsSource(
            logsRepository = p1.get()
        )
    }
}
