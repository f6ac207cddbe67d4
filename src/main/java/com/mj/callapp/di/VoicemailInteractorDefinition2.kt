/*
 * Builds a voicemail deletion use case from the VoicemailApi resolved in the given Koin scope;
 * parameters are ignored.
 */
package com.mj.callapp.di

import api.VoicemailApi
import com.mj.callapp.domain.interactor.voicemail.DeleteVoicemailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VoicemailInteractorDefinition2 {
	val instance: (Scope, ParametersHolder) -> DeleteVoicemailUseCase = { scope, _ ->
		DeleteVoicemailUseCase(scope.get<VoicemailApi>())
	}
}
