/*
 * Produces a ContactByIdUseCase for Koin, resolving its one dependency from the scope by type, and
 * does not read the parameters.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.contacts.ContactByIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContactsRepositoryFactory : (Scope, ParametersHolder) -> ContactByIdUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ContactByIdUseCase(
        scope.get()
    )
}
