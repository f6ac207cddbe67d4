/*
 * Internal Koin definition, visible only within this module, that builds GetAccountValueInteractor
 * from the account data repository.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.GetAccountValueInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val GetAccountValueInteractorDefinition: Scope.(ParametersHolder) -> GetAccountValueInteractor = {
    GetAccountValueInteractor(accountDataRepository = get())
}
