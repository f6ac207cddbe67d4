/*
 * Builds a CnamCacheLookup for Koin, resolving its single constructor dependency by type from the
 * scope.
 */
package com.mj.callapp.di

import app.cnam3.CnamCacheLookup
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CallRepositoryDefinitionA : Function2<Scope, ParametersHolder, CnamCacheLookup> {
    /**
     * The passed parameters are never read.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = CnamCacheLookup(scope.get())
}
