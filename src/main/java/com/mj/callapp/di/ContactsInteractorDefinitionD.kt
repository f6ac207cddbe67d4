/*
 * Supplies Koin with a ContactDeleteUseCase, resolving its single dependency from the requesting
 * scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.contacts.ContactDeleteUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContactsInteractorDefinitionD : Function2<Scope, ParametersHolder, ContactDeleteUseCase> {
    /**
     * The ParametersHolder is not consulted, and the dependency is found by type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ContactDeleteUseCase(scope.get())
}
