/*
 * Internal Koin definition building PauseAudioAction around the audio dependency resolved through
 * get().
 */
package com.mj.callapp.di

import app.adapter.PauseAudioAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PauseAudioActionDefinition: Scope.(ParametersHolder) -> PauseAudioAction = {
    PauseAudioAction(
        audio = get()
    )
}
