/*
 * Builds the feedback screen's view model for Koin from twelve dependencies. They are the submit,
 * eligibility and completion interactors, the call settings, account and call log APIs,
 * credentials, the log saver, source and gatherer, account data observation and analytics. Koin
 * invokes the shared instance for each new view model, and the parameters holder is unused.
 */
package com.mj.callapp.di

import api.AccountApi
import api.CallLogApi
import api.CallSettingsApi
import app.logs.LogFileGatherer
import app.logs.LogSaver
import app.logs.LogsSource
import com.mj.callapp.domain.interactor.authorization.ObserveAccountDataUseCase
import com.mj.callapp.domain.interactor.feedback.MelvaNixSubmitInteractor
import com.mj.callapp.domain.interactor.feedback.FeedbackCompleteInteractor
import com.mj.callapp.domain.interactor.feedback.FeedbackEligibilityInteractor
import com.mj.callapp.ui.gui.feedback.MelvaNixViewModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import credentials.CredentialsProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Registered as MelvaNixViewModel, so callers must request that type to get this definition.
 */
internal class FeedbackViewModelDefinition : (Scope, ParametersHolder) -> MelvaNixViewModel {
    /**
     * Each get resolves by exact type from the requesting scope, so every listed type needs a
     * definition in a loaded module or creation fails.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MelvaNixViewModel =
        MelvaNixViewModel(
            scope.get<MelvaNixSubmitInteractor>(),
            scope.get<FeedbackEligibilityInteractor>(),
            scope.get<FeedbackCompleteInteractor>(),
            scope.get<CallSettingsApi>(),
            scope.get<AccountApi>(),
            scope.get<CredentialsProvider>(),
            scope.get<LogSaver>(),
            scope.get<LogsSource>(),
            scope.get<LogFileGatherer>(),
            scope.get<ObserveAccountDataUseCase>(),
            scope.get<CallLogApi>(),
            scope.get<AnalyticsTracker>()
        )

    companion object {
        val instance: FeedbackViewModelDefinition by lazy { FeedbackViewModelDefinition() }
    }
}
