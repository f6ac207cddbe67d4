/*
 * Builds a VoicemailEnableUpdater for Koin from one dependency resolved from the scope, and
 * ignores the parameters.
 */
package com.mj.callapp.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import voicemail2.VoicemailEnableUpdater

internal object LocalRepositoryFactory : (Scope, ParametersHolder) -> VoicemailEnableUpdater {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = VoicemailEnableUpdater(
        scope.get()
    )
}
