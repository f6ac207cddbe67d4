/*
 * Builds an AccountExtensionInteractor for Koin, resolving its account repository from the current
 * scope via get().
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.features.AccountExtensionInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AccountExtensionInteractorDefinition: Scope.(ParametersHolder) -> AccountExtensionInteractor = {
    AccountExtensionInteractor(accountRepo = get())
}
