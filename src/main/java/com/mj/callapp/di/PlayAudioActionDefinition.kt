/*
 * Internal Koin definition creating PlayAudioAction, with get() supplying its audio dependency by
 * type.
 */
package com.mj.callapp.di

import app.adapter.PlayAudioAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PlayAudioActionDefinition: Scope.(ParametersHolder) -> PlayAudioAction = {
    PlayAudioAction(
        audio = get()
    )
}
