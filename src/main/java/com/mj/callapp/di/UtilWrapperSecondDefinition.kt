/*
 * Returns a module-internal Koin definition that builds ReleaseAudioAction, resolving its audio
 * argument from the scope by type.
 */
package com.mj.callapp.di

import app.adapter.ReleaseAudioAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal fun utilWrapperSecondDefinition(): Scope.(ParametersHolder) -> ReleaseAudioAction = {
    ReleaseAudioAction(audio = get())
}
