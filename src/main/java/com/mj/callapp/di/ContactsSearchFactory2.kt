/*
 * Builds an InitContactRepository whose only constructor dependency Koin resolves from the current
 * scope through type inference.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.contacts.InitContactRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ContactsSearchFactory2: Function2<Scope, ParametersHolder, InitContactRepository> = { scope, _ ->
    InitContactRepository(scope.get())
}
