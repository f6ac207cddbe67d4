/*
 * Koin definition lambda that builds a GetVoicemailPlayerDurationUseCase around the scope's
 * MediaPlayer2.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.voicemail.GetVoicemailPlayerDurationUseCase
import com.mj.callapp.domain.util.MediaPlayer2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VoicemailDeleteInteractorFactory: Lambda<GetVoicemailPlayerDurationUseCase>(2), Function2<Scope, ParametersHolder, GetVoicemailPlayerDurationUseCase> {
    /**
     * Several voicemail use cases resolve MediaPlayer2 the same way, and they observe the same
     * player only if the scope defines MediaPlayer2 as a single.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetVoicemailPlayerDurationUseCase(scope.get(MediaPlayer2::class, null, null))
}
