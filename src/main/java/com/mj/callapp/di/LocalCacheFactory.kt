/*
 * Creates a LocalCacheManager for Koin from the CallForwardingApi resolved in the requesting
 * scope, and leaves the ParametersHolder argument unused.
 */
package com.mj.callapp.di

import api.CallForwardingApi
import app.cache.LocalCacheManager
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocalCacheFactory : Function2<Scope, ParametersHolder, LocalCacheManager> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocalCacheManager =
        LocalCacheManager(
            scope.get(CallForwardingApi::class, null, null)
        )
}
