/*
 * Supplies Koin with a FeaturesListInteractor built around the DndSettings resolved from the
 * requesting scope, and ignores the parameters passed in.
 */
package com.mj.callapp.di

import api.DndSettings
import com.mj.callapp.domain.interactor.features.FeaturesListInteractor
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeatureFlagsFactory : Function2<Scope, ParametersHolder, FeaturesListInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeaturesListInteractor =
        FeaturesListInteractor(
            scope.get(DndSettings::class, null, null)
        )
}
