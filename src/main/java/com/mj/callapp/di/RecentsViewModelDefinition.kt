/*
 * Builds a RecentCallsViewModel from the use cases that load all calls and delete a call, both
 * taken from the Koin scope.
 */
package com.mj.callapp.di

import app.calls.usecase.DeleteCallUseCase
import app.calls.usecase.GetAllCallsUseCase
import com.mj.callapp.ui.gui.recents.RecentCallsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RecentsViewModelDefinition : (Scope, ParametersHolder) -> RecentCallsViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RecentCallsViewModel =
        RecentCallsViewModel(
            scope.get<GetAllCallsUseCase>(),
            scope.get<DeleteCallUseCase>()
        )

    companion object {
        // Eager singleton, created when the companion object initializes.
        val instance = RecentsViewModelDefinition()
    }
}
