/*
 * Koin definition lambda that resolves the scope's ContactRepository and wraps it in a new
 * ContactsListUseCase.
 */
package com.mj.callapp.di

import api.ContactRepository
import com.mj.callapp.domain.interactor.contacts.ContactsListUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContactSyncInteractorFactory: Lambda<ContactsListUseCase>(2), Function2<Scope, ParametersHolder, ContactsListUseCase> {
    /**
     * The unqualified lookup takes the default binding, so this shares a repository with any other
     * ContactRepository consumer only if that binding is a single.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ContactsListUseCase(
        scope.get(
            ContactRepository::class,
            null,
            null
        )
    )
}
