/*
 * Builds an AgreementViewModel for Koin from the agreement accept interactor and the analytics
 * tracker, both resolved from the requesting scope; the parameters holder is not read.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.AgreementAcceptInteractor
import com.mj.callapp.ui.gui.agreement.AgreementViewModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AgreementViewModelDefinition : (Scope, ParametersHolder) -> AgreementViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AgreementViewModel =
        AgreementViewModel(
            scope.get<AgreementAcceptInteractor>(),
            scope.get<AnalyticsTracker>()
        )

    companion object {
        // Created eagerly along with the companion object; MainUiFactoriesModule hands this one
        // shared instance to viewModel.
        val instance = AgreementViewModelDefinition()
    }
}
