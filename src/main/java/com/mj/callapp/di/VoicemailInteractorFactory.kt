/*
 * Koin definition function that creates a PlayVoicemailUseCase, resolving the player it uses from
 * the scope passed in.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.voicemail.PlayVoicemailUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VoicemailInteractorFactory :
    Function2<Scope, ParametersHolder, PlayVoicemailUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PlayVoicemailUseCase {
        // The player is looked up by its declared type at call time and must already be
        // registered.
        return PlayVoicemailUseCase(
            player = p1.get()
        )
    }
}
