/*
 * Returns a Koin definition that builds BlockRepository around a blockedNumbersApi resolved from
 * the scope.
 */
package com.mj.callapp.di

import block.BlockRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun repositoryWrapperDefinition(): Scope.(ParametersHolder) -> BlockRepository = {
    BlockRepository(blockedNumbersApi = get())
}
