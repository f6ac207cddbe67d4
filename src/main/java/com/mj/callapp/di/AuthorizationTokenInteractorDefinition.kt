/*
 * Returns a Koin definition that builds AgreementStatusInteractor from the
 * agreementStatusRepository the scope resolves by type.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.AgreementStatusInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun authorizationTokenInteractorDefinition(): Scope.(ParametersHolder) -> AgreementStatusInteractor = {
    AgreementStatusInteractor(agreementStatusRepository = get())
}
