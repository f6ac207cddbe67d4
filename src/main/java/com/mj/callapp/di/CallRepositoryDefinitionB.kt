/*
 * Builds a CnamCacheClearer for Koin, taking its one dependency from the scope.
 */
package com.mj.callapp.di

import app.cnam3.CnamCacheClearer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CallRepositoryDefinitionB : Function2<Scope, ParametersHolder, CnamCacheClearer> {
    /**
     * The dependency type is inferred from the constructor. Passed parameters are discarded.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = CnamCacheClearer(scope.get())
}
