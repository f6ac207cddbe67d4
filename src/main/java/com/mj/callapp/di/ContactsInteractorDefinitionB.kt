/*
 * Builds a ContactsSyncUseCase for Koin, filling its one constructor argument from the scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.contacts.ContactsSyncUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContactsInteractorDefinitionB : Function2<Scope, ParametersHolder, ContactsSyncUseCase> {
    /**
     * The argument is looked up by the constructor parameter's type. Parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ContactsSyncUseCase(scope.get())
}
