/*
 * Builds a VoicemailViewModel for Koin from the voicemail list loader, the UI model mapper, the
 * account extension interactor, the call placer and the unheard-voicemail counter, all resolved
 * from the requesting scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.features.AccountExtensionInteractor
import com.mj.callapp.domain.interactor.voicemail.GetUnheardVoicemailCounterUseCase
import com.mj.callapp.domain.interactor.voicemail.LoadVoicemailListSingleUseCase
import com.mj.callapp.ui.gui.voicemail.VoicemailUiModelMapper
import com.mj.callapp.ui.gui.voicemail.VoicemailViewModel
import com.mj.callapp.ui.utils.CallPlacer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class VoicemailViewModelDefinition : (Scope, ParametersHolder) -> VoicemailViewModel {
    /**
     * Caller parameters are ignored, and the arguments follow the constructor's positional order.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): VoicemailViewModel =
        VoicemailViewModel(
            scope.get<LoadVoicemailListSingleUseCase>(),
            scope.get<VoicemailUiModelMapper>(),
            scope.get<AccountExtensionInteractor>(),
            scope.get<CallPlacer>(),
            scope.get<GetUnheardVoicemailCounterUseCase>()
        )

    companion object {
        // Created eagerly with the companion object and shared by every invocation.
        val instance = VoicemailViewModelDefinition()
    }
}
