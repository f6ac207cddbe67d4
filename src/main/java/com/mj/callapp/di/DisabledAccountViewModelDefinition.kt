/*
 * Builds a DisabledAccountViewModel from two sign-out use cases, the plain one and the one with
 * account switch, both resolved from the Koin scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.SignOutUseCase
import com.mj.callapp.domain.interactor.authorization.SignOutWithAccountSwitchUseCase
import com.mj.callapp.ui.gui.disabledaccount.DisabledAccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DisabledAccountViewModelDefinition : (Scope, ParametersHolder) -> DisabledAccountViewModel {
    /**
     * Any caller parameters are ignored.
     */
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): DisabledAccountViewModel =
        DisabledAccountViewModel(
            scope.get<SignOutUseCase>(),
            scope.get<SignOutWithAccountSwitchUseCase>()
        )

    companion object {
        // Lazy holder; MainUiFactoriesModule reads it while the module declaration runs.
        val instance: DisabledAccountViewModelDefinition by lazy { DisabledAccountViewModelDefinition() }
    }
}
