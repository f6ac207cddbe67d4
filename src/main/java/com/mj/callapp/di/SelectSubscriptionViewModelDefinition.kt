/*
 * Builds a SelectSubscriptionViewModel for Koin from thirteen scope dependencies. They cover
 * registration, sign-up registration, sign-up receipt verification, email verification, sign-out
 * with account switch, clearing all calls, current calls, ReactivePlayBilling, Gson, log gathering
 * and sending, the application and analytics. No caller parameters are read, and
 * MainUiFactoriesModule registers the shared instance.
 */
package com.mj.callapp.di

import android.app.Application
import app.calls.usecase.ClearAllCallsUseCase
import app.datasource.CurrentCallsProvider
import app.logs.LogFileGatherer
import app.logs.LogSender
import com.google.gson.Gson
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.mj.callapp.domain.interactor.authorization.EmailVerificationUseCase
import com.mj.callapp.domain.interactor.authorization.RegistrationUseCase
import com.mj.callapp.domain.interactor.authorization.SignOutWithAccountSwitchUseCase
import com.mj.callapp.domain.interactor.authorization.SignUpRegistrationUseCase
import com.mj.callapp.domain.interactor.authorization.VerifySignUpReceiptUseCase
import com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionViewModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SelectSubscriptionViewModelDefinition : (Scope, ParametersHolder) -> SelectSubscriptionViewModel {
    /**
     * Argument order must follow the constructor. ReactivePlayBilling and Gson also come from this
     * scope, so they need their own Koin definitions or creation fails.
     */
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): SelectSubscriptionViewModel =
        SelectSubscriptionViewModel(
            scope.get<Application>(),
            scope.get<AnalyticsTracker>(),
            scope.get<RegistrationUseCase>(),
            scope.get<ClearAllCallsUseCase>(),
            scope.get<SignOutWithAccountSwitchUseCase>(),
            scope.get<CurrentCallsProvider>(),
            scope.get<VerifySignUpReceiptUseCase>(),
            scope.get<ReactivePlayBilling>(),
            scope.get<Gson>(),
            scope.get<SignUpRegistrationUseCase>(),
            scope.get<EmailVerificationUseCase>(),
            scope.get<LogFileGatherer>(),
            scope.get<LogSender>()
        )

    companion object {
        // Created lazily on first access.
        val instance: SelectSubscriptionViewModelDefinition by lazy { SelectSubscriptionViewModelDefinition() }
    }
}
