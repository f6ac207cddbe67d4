/*
 * Returns a Koin definition that creates IsVoicemailPlayingUseCase from a player resolved by type
 * in the current scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.voicemail.IsVoicemailPlayingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun voicemailSyncInteractorDefinition(): Scope.(ParametersHolder) -> IsVoicemailPlayingUseCase = {
    IsVoicemailPlayingUseCase(player = get())
}
