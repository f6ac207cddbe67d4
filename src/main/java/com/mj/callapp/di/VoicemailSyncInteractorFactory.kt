/*
 * Koin definition lambda that builds a GetVoicemailPlayerPositionUseCase around the scope's
 * MediaPlayer2.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.voicemail.GetVoicemailPlayerPositionUseCase
import com.mj.callapp.domain.util.MediaPlayer2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VoicemailSyncInteractorFactory: Lambda<GetVoicemailPlayerPositionUseCase>(2), Function2<Scope, ParametersHolder, GetVoicemailPlayerPositionUseCase> {
    /**
     * This reports the position of the player the other voicemail use cases control only when the
     * scope defines MediaPlayer2 as a single.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetVoicemailPlayerPositionUseCase(scope.get(MediaPlayer2::class, null, null))
}
