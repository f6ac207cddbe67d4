/*
 * Returns a module-internal Koin definition that creates StopAudioAction with its audio dependency
 * resolved from the scope.
 */
package com.mj.callapp.di

import app.adapter.StopAudioAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal fun utilWrapperDefinition(): Scope.(ParametersHolder) -> StopAudioAction = {
    StopAudioAction(audio = get())
}
