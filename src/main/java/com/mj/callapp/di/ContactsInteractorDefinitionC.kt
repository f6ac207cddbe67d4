/*
 * Builds a ContactMergeUseCase for Koin, filling its one constructor argument from the scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.contacts.ContactMergeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContactsInteractorDefinitionC : Function2<Scope, ParametersHolder, ContactMergeUseCase>{
    /**
     * The dependency is resolved by type, and the ParametersHolder goes unread.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ContactMergeUseCase(scope.get())
}
