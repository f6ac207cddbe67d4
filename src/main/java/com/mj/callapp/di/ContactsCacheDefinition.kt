/*
 * Returns a Koin definition that creates AlertSoundPlayer with a soundManager resolved from the
 * scope.
 */
package com.mj.callapp.di

import app.adapter.AlertSoundPlayer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun contactsCacheDefinition(): Scope.(ParametersHolder) -> AlertSoundPlayer = {
    AlertSoundPlayer(soundManager = get())
}
