/*
 * Builds a FeaturesCacheInteractor for Koin, resolving its sole constructor dependency from the
 * given scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.features.FeaturesCacheInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeaturesInteractorDefinition : Function2<Scope, ParametersHolder, FeaturesCacheInteractor> {
    /**
     * The type of scope.get() comes from the constructor parameter. The parameters go unused.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = FeaturesCacheInteractor(scope.get())
}
