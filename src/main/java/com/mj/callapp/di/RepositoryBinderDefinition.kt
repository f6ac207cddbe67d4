/*
 * Returns a Koin definition that builds BlockedListUseCase, resolving its contactRepository from
 * the scope.
 */
package com.mj.callapp.di

import block.BlockedListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun repositoryBinderDefinition(): Scope.(ParametersHolder) -> BlockedListUseCase = {
    BlockedListUseCase(contactRepository = get())
}
