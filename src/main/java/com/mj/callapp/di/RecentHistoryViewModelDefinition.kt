/*
 * Builds a RecentHistoryViewModel from the all-calls use case resolved in the Koin scope, ignoring
 * caller parameters.
 */
package com.mj.callapp.di

import app.calls.usecase.GetAllCallsUseCase
import com.mj.callapp.ui.gui.recenthistory.RecentHistoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RecentHistoryViewModelDefinition : (Scope, ParametersHolder) -> RecentHistoryViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RecentHistoryViewModel =
        RecentHistoryViewModel(
            scope.get<GetAllCallsUseCase>()
        )

    companion object {
        // Built lazily on first read, then reused for every view model it creates.
        val instance: RecentHistoryViewModelDefinition by lazy { RecentHistoryViewModelDefinition() }
    }
}
