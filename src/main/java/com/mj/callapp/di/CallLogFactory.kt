/*
 * Gives Koin a CnamSyncAction whose only dependency, a CallerNameApi, comes from the requesting
 * scope, and leaves the parameters argument unused.
 */
package com.mj.callapp.di

import api.CallerNameApi
import app.cnam3.CnamSyncAction
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CallLogFactory : Function2<Scope, ParametersHolder, CnamSyncAction> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CnamSyncAction =
        CnamSyncAction(
            scope.get(CallerNameApi::class, null, null)
        )
}
