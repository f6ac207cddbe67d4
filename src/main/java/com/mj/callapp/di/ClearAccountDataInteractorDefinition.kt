/*
 * Creates a ClearAccountDataInteractor when Koin invokes this definition, injecting the account
 * data repository resolved by get().
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.ClearAccountDataInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ClearAccountDataInteractorDefinition: Scope.(ParametersHolder) -> ClearAccountDataInteractor = {
    ClearAccountDataInteractor(accountDataRepository = get())
}
