/*
 * Koin definition function that builds a LogSaver, filling its logs repository from the invoking
 * scope.
 */
package com.mj.callapp.di

import app.logs.LogSaver
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CallControllerFactory : Function2<Scope, ParametersHolder, LogSaver> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LogSaver {
        // The repository type is inferred from the named constructor argument.
        return LogSaver(
            logsRepository = p1.get()
        )
    }
}
