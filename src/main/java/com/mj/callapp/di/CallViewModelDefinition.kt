/*
 * Builds an OngoingCallViewModel for Koin from twenty-five dependencies in the requesting scope.
 * They cover call control (hold, hang-up, swap, DTMF, SIP shutdown and readiness), audio playback,
 * events and state, current-call data, contact lookup, survey eligibility, number matching, the
 * settings and account APIs, and analytics. MainUiFactoriesModule registers the shared instance,
 * and Koin calls invoke each time it creates the view model. No caller parameters are used.
 */
package com.mj.callapp.di

import android.app.Application
import api.AccountApi
import api.CallSettingsApi
import app.adapter.AlertSoundPlayer
import app.adapter.AudioEventSource
import app.adapter.AudioStateSource
import app.adapter.PauseAudioAction
import app.adapter.PlayAudioAction
import app.adapter.ReleaseAudioAction
import app.adapter.ResumeAudioAction
import app.adapter.SoundEnabledChecker
import app.adapter.StopAudioAction
import app.datasource.CurrentCallsObservable
import app.datasource.CurrentCallsProvider
import com.mj.callapp.domain.interactor.authorization.CallsScreenToggleUseCase
import com.mj.callapp.domain.interactor.contacts.GetOrCreateContact
import com.mj.callapp.domain.interactor.feedback.SurveyEligibilityInteractor
import com.mj.callapp.domain.interactor.sip.HangUpCallInteractor
import com.mj.callapp.domain.interactor.sip.SwapCallsInteractor
import com.mj.callapp.domain.interactor.sip.SendDtmfInteractor
import com.mj.callapp.domain.interactor.sip.SetCallHoldInteractor
import com.mj.callapp.domain.interactor.sip.SipReadySource
import com.mj.callapp.domain.interactor.sip.SipShutdown
import com.mj.callapp.domain.interactor.voicemail.MatchPhoneNumberAccountUseCase
import com.mj.callapp.ui.gui.call.OngoingCallViewModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CallViewModelDefinition : (Scope, ParametersHolder) -> OngoingCallViewModel {
    /**
     * Arguments are positional, so this order must match the OngoingCallViewModel constructor.
     * Each scope.get throws if Koin has no definition for that type, so every listed type must be
     * registered in a loaded module before the view model is requested.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): OngoingCallViewModel =
        OngoingCallViewModel(
            scope.get<Application>(),
            scope.get<AnalyticsTracker>(),
            scope.get<GetOrCreateContact>(),
            scope.get<SetCallHoldInteractor>(),
            scope.get<HangUpCallInteractor>(),
            scope.get<SipShutdown>(),
            scope.get<SendDtmfInteractor>(),
            scope.get<CurrentCallsProvider>(),
            scope.get<ResumeAudioAction>(),
            scope.get<PlayAudioAction>(),
            scope.get<PauseAudioAction>(),
            scope.get<ReleaseAudioAction>(),
            scope.get<AlertSoundPlayer>(),
            scope.get<AudioEventSource>(),
            scope.get<SwapCallsInteractor>(),
            scope.get<SurveyEligibilityInteractor>(),
            scope.get<MatchPhoneNumberAccountUseCase>(),
            scope.get<SoundEnabledChecker>(),
            scope.get<StopAudioAction>(),
            scope.get<CurrentCallsObservable>(),
            scope.get<SipReadySource>(),
            scope.get<AudioStateSource>(),
            scope.get<CallSettingsApi>(),
            scope.get<AccountApi>(),
            scope.get<CallsScreenToggleUseCase>()
        )

    companion object {
        // Lazy, so the definition object is built only the first time MainUiFactoriesModule reads
        // it; Kotlin's default lazy is synchronized, so concurrent first reads still get one
        // instance.
        val instance: CallViewModelDefinition by lazy { CallViewModelDefinition() }
    }
}
