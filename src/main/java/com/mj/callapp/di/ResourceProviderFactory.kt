/*
 * Koin definition lambda that builds an AudioStateSource from the AudioRouter resolved in the
 * given scope.
 */
package com.mj.callapp.di

import app.adapter.AudioStateSource
import com.mj.callapp.domain.util.AudioRouter
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResourceProviderFactory: Lambda<AudioStateSource>(2), Function2<Scope, ParametersHolder, AudioStateSource> {
    /**
     * The unqualified lookup throws if the scope has no AudioRouter definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = AudioStateSource(scope.get(
        AudioRouter::class, null, null))
}
