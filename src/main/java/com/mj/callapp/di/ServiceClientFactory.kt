/*
 * Koin definition function that creates a CurrentCallSaver, resolving its current-calls repository
 * from the given scope.
 */
package com.mj.callapp.di

import app.datasource.CurrentCallSaver
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceClientFactory : Function2<Scope, ParametersHolder, CurrentCallSaver> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CurrentCallSaver {
        // A new saver is built on every call; its repository is resolved by type.
        return CurrentCallSaver(
            currentCallsRepository = p1.get()
        )
    }
}
