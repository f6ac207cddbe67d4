/*
 * Supplies a BlockingMapper for Koin as a new BlockingMapperImpl, without looking at the scope or
 * the parameters.
 */
package com.mj.callapp.di

import data.blocking.mapper.BlockingMapper
import data.blocking.mapper.BlockingMapperImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CacheFactory : (Scope, ParametersHolder) -> BlockingMapper {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): BlockingMapper = BlockingMapperImpl()
}
