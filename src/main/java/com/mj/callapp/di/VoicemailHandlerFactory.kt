/*
 * Koin factory that creates a PauseVoicemailPlayerUseCase, taking its only dependency from the
 * scope and ignoring any parameters supplied.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.voicemail.PauseVoicemailPlayerUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val VoicemailHandlerFactory: Function2<Scope, ParametersHolder, PauseVoicemailPlayerUseCase> = { scope, _ ->
    PauseVoicemailPlayerUseCase(scope.get())
}
