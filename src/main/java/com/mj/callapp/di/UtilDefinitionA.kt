/*
 * Supplies Koin with a LogFileGatherer, resolving its single dependency from the scope.
 */
package com.mj.callapp.di

import app.logs.LogFileGatherer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UtilDefinitionA : Function2<Scope, ParametersHolder, LogFileGatherer> {
    /**
     * The passed parameters are never read.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = LogFileGatherer(scope.get())
}
