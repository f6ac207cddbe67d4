/*
 * Builds an AgreementAcceptInteractor for Koin, fetching its single constructor dependency from
 * the scope by inferred type and leaving the parameters unused.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.AgreementAcceptInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TokenStoreInteractorFactory : (Scope, ParametersHolder) -> AgreementAcceptInteractor {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = AgreementAcceptInteractor(
        scope.get(),
    )
}
