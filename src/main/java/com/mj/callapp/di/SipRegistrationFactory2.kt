/*
 * Supplies Koin with a GetSipConfigurationInteractor whose only dependency, the SipApi, is
 * resolved from the requesting scope, and leaves the parameters unused.
 */
package com.mj.callapp.di

import api.SipApi
import com.mj.callapp.domain.interactor.sip.GetSipConfigurationInteractor
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SipRegistrationFactory2 : Function2<Scope, ParametersHolder, GetSipConfigurationInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSipConfigurationInteractor =
        GetSipConfigurationInteractor(
            scope.get(SipApi::class, null, null)
        )
}
