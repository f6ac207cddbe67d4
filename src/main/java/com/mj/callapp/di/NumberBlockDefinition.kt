/*
 * Exposes AnonymousCallPreferences to Koin under the FeatureToggleApi interface, resolving its one
 * dependency from the scope.
 */
package com.mj.callapp.di

import api.FeatureToggleApi
import com.mj.callapp.data.numberblock.AnonymousCallPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NumberBlockDefinition : Function2<Scope, ParametersHolder, FeatureToggleApi> {
    /**
     * The declared return type keeps the interface as the result type, so consumers see only
     * FeatureToggleApi.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): FeatureToggleApi = AnonymousCallPreferences(scope.get())
}
