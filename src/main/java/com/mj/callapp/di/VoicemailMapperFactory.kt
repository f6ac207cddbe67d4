/*
 * Koin definition lambda that builds a LogSubmitter from the LogUploadApi found in the given
 * scope.
 */
package com.mj.callapp.di

import api.LogUploadApi
import kotlin.jvm.internal.Lambda
import app.logs.LogSubmitter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VoicemailMapperFactory: Lambda<LogSubmitter>(2), Function2<Scope, ParametersHolder, LogSubmitter> {
    /**
     * A new LogSubmitter is made on each invoke, and the unqualified lookup throws if LogUploadApi
     * is not defined.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = LogSubmitter(
        scope.get(
            LogUploadApi::class,
            null,
            null
        )
    )
}
