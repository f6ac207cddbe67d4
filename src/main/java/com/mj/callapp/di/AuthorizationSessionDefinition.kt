/*
 * Returns a Koin definition that creates AgreementStatusUseCase, fetching
 * agreementStatusRepository from the scope when the definition is resolved.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.AgreementStatusUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun authorizationSessionDefinition(): Scope.(ParametersHolder) -> AgreementStatusUseCase = {
    AgreementStatusUseCase(agreementStatusRepository = get())
}
