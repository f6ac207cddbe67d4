/*
 * Wires a RemoveVoicemailByPositionUseCase to the default VoicemailApi of the calling scope,
 * creating a new instance on each invocation and ignoring the ParametersHolder.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.voicemail.RemoveVoicemailByPositionUseCase

import api.VoicemailApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class VoicemailMailboxFactory : (Scope, ParametersHolder) -> RemoveVoicemailByPositionUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoveVoicemailByPositionUseCase =
        RemoveVoicemailByPositionUseCase(scope.get(VoicemailApi::class, null, null))
}
