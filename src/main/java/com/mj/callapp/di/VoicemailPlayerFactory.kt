/*
 * Creates a GetVoicemailPlayerStatusUseCase each time the lambda runs, pulling its single
 * constructor dependency from the scope by type.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.voicemail.GetVoicemailPlayerStatusUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val VoicemailPlayerFactory: Function2<Scope, ParametersHolder, GetVoicemailPlayerStatusUseCase> = { scope, _ ->
    GetVoicemailPlayerStatusUseCase(scope.get())
}
