/*
 * Creates a CallStateStore from the Enticement binding resolved in the scope, ignoring any factory
 * parameters.
 */
package com.mj.callapp.di

import api.Enticement

import calls.CallStateStore

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class CallStateStoreFactory : (Scope, ParametersHolder) -> CallStateStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CallStateStore =
        CallStateStore(scope.get(Enticement::class, null, null))
}
