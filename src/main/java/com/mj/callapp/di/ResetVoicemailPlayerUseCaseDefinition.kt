/*
 * Creates ResetVoicemailPlayerUseCase for Koin, injecting the player instance that get() finds
 * registered for the expected type.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.voicemail.ResetVoicemailPlayerUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ResetVoicemailPlayerUseCaseDefinition: Scope.(ParametersHolder) -> ResetVoicemailPlayerUseCase = {
    ResetVoicemailPlayerUseCase(
        player = get()
    )
}
