/*
 * Returns a Koin definition that constructs ReleaseVoicemailPlayerUseCase, with the player
 * argument resolved from the scope via get().
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.voicemail.ReleaseVoicemailPlayerUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun voicemailInteractorDefinition(): Scope.(ParametersHolder) -> ReleaseVoicemailPlayerUseCase = {
    ReleaseVoicemailPlayerUseCase(player = get())
}
