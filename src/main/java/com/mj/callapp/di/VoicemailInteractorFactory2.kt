/*
 * Koin definition lambda that builds a StopVoicemailPlayerUseCase from the MediaPlayer2 resolved
 * in the invoking scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.voicemail.StopVoicemailPlayerUseCase
import com.mj.callapp.domain.util.MediaPlayer2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VoicemailInteractorFactory2: Lambda<StopVoicemailPlayerUseCase>(2), Function2<Scope, ParametersHolder, StopVoicemailPlayerUseCase> {
    /**
     * This stops the player the other voicemail use cases query only when the MediaPlayer2 binding
     * is a single; a factory binding hands each use case its own player.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = StopVoicemailPlayerUseCase(
        scope.get(
            MediaPlayer2::class,
            null,
            null
        )
    )
}
