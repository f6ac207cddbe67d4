/*
 * Constructs a ContactsPairsUseCase for Koin, resolving its only dependency from the scope by the
 * constructor's parameter type, with parameters unused.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.contacts.ContactsPairsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContactsInteractorFactory : (Scope, ParametersHolder) -> ContactsPairsUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ContactsPairsUseCase(
        scope.get()
    )
}
