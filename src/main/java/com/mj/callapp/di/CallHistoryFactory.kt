/*
 * Creates a VoicemailRingTimeUpdater for Koin from the VoicemailApi resolved in the requesting
 * scope, and ignores any parameters passed in.
 */
package com.mj.callapp.di

import api.VoicemailApi
import voicemail2.VoicemailRingTimeUpdater
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CallHistoryFactory : Function2<Scope, ParametersHolder, VoicemailRingTimeUpdater> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VoicemailRingTimeUpdater =
        VoicemailRingTimeUpdater(
            scope.get(VoicemailApi::class, null, null)
        )
}
