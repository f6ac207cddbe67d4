/*
 * Builds a NetworkGateway for Koin from one dependency resolved from the scope, and ignores the
 * parameters.
 */
package com.mj.callapp.di

import network.NetworkGateway
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkGatewayFactory : (Scope, ParametersHolder) -> NetworkGateway {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = NetworkGateway(
        scope.get()
    )
}
