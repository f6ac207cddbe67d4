/*
 * Returns a Koin definition that creates CallBlockRepository with cpnApi resolved from the scope.
 */
package com.mj.callapp.di

import block.CallBlockRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun repositoryHelperDefinition(): Scope.(ParametersHolder) -> CallBlockRepository = {
    CallBlockRepository(cpnApi = get())
}
