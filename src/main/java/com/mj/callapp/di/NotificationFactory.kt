/*
 * Gives Koin a ResetDatabaseUseCase built on the BlockedUserStore from the requesting scope, and
 * ignores the caller's parameters.
 */
package com.mj.callapp.di

import api.BlockedUserStore
import app.usecase.ResetDatabaseUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationFactory : Function2<Scope, ParametersHolder, ResetDatabaseUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResetDatabaseUseCase =
        ResetDatabaseUseCase(
            scope.get(BlockedUserStore::class, null, null),
        )
}
