/*
 * Creates a SetFeatureStatusInteractor for Koin, taking its single constructor argument from the
 * scope by inferred type and leaving the parameters unused.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.features.SetFeatureStatusInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeaturesInteractorFactory : (Scope, ParametersHolder) -> SetFeatureStatusInteractor {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = SetFeatureStatusInteractor(
        scope.get(),
    )
}
